package com.evverix.collage.maker.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.BitmapShader;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.graphics.Shader;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.R;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.MageImageView;
import com.evverix.collage.maker.views.MageLayout;
import com.evverix.collage.maker.xml.PhotoSpec;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.simpleframework.xml.Element;

/**
 * A photo on the canvas with a shape mask, an inner crop and a blur, serialized under short
 * element names.
 */
@Element
public class PictureHolder extends CanvasItem {
	/**
	 * Shape codes used by render: 1 is a rectangle or rounded rectangle, 2 is a circle, 3 is a
	 * star. Any other value draws nothing.
	 */
	@Element(name = "e") private int shape;
	/**
	 * The short names are the keys stored in the XML, so renaming one stops saved data from
	 * loading into that field.
	 */
	@Element(name = "f_3") private float cornerRadius = 0;
	/**
	 * Defaults used when neither the XML nor a spec supplies a value: a five-point star with its
	 * inner points at half the outer radius.
	 */
	@Element(name = "g") private int sides = 5;
	@Element(name = "h") private float innerRatio = 0.5f;
	
	/**
	 * render, exportTo and createLayout all dereference picture, so it must be set before any of
	 * them runs.
	 */
	@Element(name = "d") private Picture picture;
	
	/**
	 * The crop center, inner zoom and blur are not serialized here. They travel only through
	 * PhotoSpec.
	 */
	private float centerX;
	private float centerY;
	private float imageScale;
	/**
	 * 0 means no blur; render filters only when the value is above 0.
	 */
	private int blurRadius = 0;
	/**
	 * Light effect levels; like the crop they are not serialized, and PhotoSpec has no field for
	 * them, so they last until the page is reloaded.
	 */
	private int glow, shadow, highlight;
	
	/**
	 * Leaves the crop center, image scale, blur and light effects at 0.
	 */
	public PictureHolder() {
		
	}
	
	/**
	 * Copies every field from a spec. exportTo writes the same fields back.
	 */
	public PictureHolder(PhotoSpec spec) {
		// Rotation, opacity, scale and border go through setters, while top and left are written
		// straight to the inherited fields.
		setRotation(spec.rotation);
		setOpacity(spec.opacity);
		setScale(spec.scale);
		top = spec.top;
		left = spec.left;
		setBorderColor(spec.borderColor);
		setBorderWidth(spec.borderWidth);
		
		shape = spec.shapeType;
		sides = spec.shapeEdges;
		cornerRadius = spec.cornerRadius;
		innerRatio = spec.innerRadius;
		
		// Only the path is carried over; a new Picture is made from it.
		picture = new Picture(spec.path);
		
		setBlurRadius(spec.filter);
		setImageScale(spec.imageScale);
		setCenterX(spec.imageCenterX);
		setCenterY(spec.imageCenterY);
	}

	/**
	 * Builds the editor view: a MageLayout tied to this holder and turned to its rotation, holding
	 * a photo view that fills it and a remove button that starts hidden.
	 */
	@SuppressLint("NewApi")
	public ViewGroup createLayout(Context context) {
		MageLayout layout = new MageLayout(context);
		layout.setPictureHolder(this);
		layout.setRotation(rotation);
		
		MageImageView imageView = new MageImageView(context);
		imageView.setImageFile(getPicture().getPath());
		// Uses software rendering for this view.
		imageView.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		layout.addView(imageView, new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.MATCH_PARENT));
		
		ImageView removeImage = new ImageView(context);
		removeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove_object));
		android.widget.RelativeLayout.LayoutParams rlp = new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,  RelativeLayout.LayoutParams.WRAP_CONTENT);
	    removeImage.setVisibility(View.GONE);
		layout.setRemoveImageView(removeImage);
		
		// Added after the photo view, so the remove button draws on top of it.
		layout.addView(removeImage, rlp);
		layout.setImageView(imageView);
		
		return layout;
	}


	/**
	 * Null for a holder made with the no-argument constructor until setPicture is called or the
	 * XML is loaded.
	 */
	public Picture getPicture() {
		return picture;
	}

	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	public void setShape(int shape) {
		this.shape = shape;
	}

	/**
	 * The exact inverse of the PhotoSpec constructor, so a field added to one must be added to the
	 * other.
	 */
	public void exportTo(PhotoSpec spec) {
		spec.rotation = getRotation();
		spec.opacity = getOpacity();
		spec.scale = getScale();
		spec.top = getTop();
		spec.left = getLeft();
		spec.borderColor = getBorderColor();
		spec.borderWidth = getBorderWidth();
		
		spec.shapeType = shape;
		spec.shapeEdges = sides;
		spec.cornerRadius = cornerRadius;
		spec.innerRadius = innerRatio;
		
		spec.path = getPicture().getPath();
		spec.filter = getBlurRadius();
		spec.imageScale = getImageScale();
		spec.imageCenterX = getCenterX();
		spec.imageCenterY = getCenterY();
	}

	public void setPicture(Picture pic) {
		this.picture = pic;
	}


	/**
	 * Renders the masked, cropped photo at magnification mag and composites it into buffer at the
	 * item's position.
	 */
	public void render(ByteBuffer buffer, float mag, int pad, Context context) {
		PointF cropStart = new PointF();
		PointF cropEnd = new PointF();

		BitmapRegionDecoder decoder;
		int[] dimensions = getPicture().getDimensions();
		// The output size is the source size times the item scale times mag. For example, 1000 x
		// 0.5 x 2 gives 1000 pixels.
		int w = (int)(dimensions[0]*getScale()*mag);
		int h = (int)(dimensions[1]*getScale()*mag);

		// Both sides must be at least 1, so a scale or mag that truncates a side to 0 makes
		// createBitmap throw.
		Bitmap outputBitmap = Bitmap.createBitmap(w,h, Bitmap.Config.ARGB_8888);
		Canvas comboImage = new Canvas(outputBitmap);

		Path path = getShapePath(w, h, mag);

		//Crop image

		Rect rectBox = new Rect();
		// imageScale divides the crop size, so larger values crop a smaller region. At 0 the division
		// gives infinity.
		float ratioView = imageScale;

		// The crop rectangle is centered on (centerX, centerY) in source pixels, with a size of
		// dimensions times scale divided by imageScale.
		cropStart.x = ((int)centerX) - (((int)(dimensions[0]*getScale()/2/ratioView)));
		cropStart.y = ((int)centerY) - (((int)(dimensions[1]*getScale()/2/ratioView)));

		// Example: a 1000-pixel-wide source, scale 0.5 and imageScale 2 give a half width of 125,
		// so the crop runs from centerX − 125 to centerX + 125.
		cropEnd.x = cropStart.x + dimensions[0]*getScale()/ratioView;
		cropEnd.y = cropStart.y + dimensions[1]*getScale()/ratioView;

		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// RGB_565 has no alpha channel; transparency in the output comes only from the shape
			// path drawn later.
			options.inPreferredConfig = Bitmap.Config.RGB_565;

			// If the file cannot be opened, IOException takes the catch below and render returns
			// without drawing anything into buffer.
			decoder = BitmapRegionDecoder.newInstance(getPicture().getPath(), true);

			rectBox.set((int)cropStart.x, (int)cropStart.y, (int)cropEnd.x, (int)cropEnd.y );
			Bitmap croppedBitmap = decoder.decodeRegion(rectBox, options);

			//Draw bitmap to canvas

			Paint paint = new Paint();
			Matrix matrix = new Matrix();
			// Stretches the cropped region to exactly w by h, so the shader fills the output.
			matrix.postScale((float)w/croppedBitmap.getWidth(), (float)h/croppedBitmap.getHeight());
			Bitmap scaledTarget = Bitmap.createBitmap(croppedBitmap, 0, 0, croppedBitmap.getWidth(), croppedBitmap.getHeight(), matrix, true);

			if (getBlurRadius() > 0) {
				// The blur runs after scaling, so its radius is in output pixels and is not
				// multiplied by mag.
				scaledTarget = PhotoProcessing.applyFilter(scaledTarget, getBlurRadius());
			}

			//draw the image here
			BitmapShader shader = new BitmapShader(scaledTarget, Shader.TileMode.CLAMP,    Shader.TileMode.CLAMP);
			paint.setAntiAlias(true);
			paint.setShader(shader);
			// Drawing the path with a bitmap shader keeps only the pixels inside the shape.
			comboImage.drawPath(path, paint);
			// Effects go on after the photo and before the border, so the border covers their
			// outer edge.
			drawEffects(comboImage, path, mag);
		} catch (IOException e) {
			e.printStackTrace();
			return;
		}

		//Draw border
		if (getBorderWidth() > 0) {
			Paint p = new Paint();
			// The stroke is centered on the path. The path is shrunk about the center below so the
			// stroke stays mostly inside the bitmap.
			p.setStrokeWidth(1.1f * getBorderWidth() * mag / 2);
			p.setPathEffect(null);
			p.setColor(getBorderColor());
			p.setStyle(Paint.Style.STROKE);
			p.setAntiAlias(true);
			Matrix matrix = new Matrix();
			// Example: border width 10, mag 1 and w 200 shrink the path by about 4.5, which is 2.3
			// per side; half the 5.5 stroke is 2.75, so about 0.5 pixels fall outside.
			matrix.setScale((w-getBorderWidth()*mag /2.2f)/ w, (h - getBorderWidth()*mag /2.2f)/h, w/2, h/2);
			// This changes the mask path in place; nothing after this point uses it as a mask.
			path.transform(matrix);
			comboImage.drawPath(path, p);

		}

		String tempFile = com.evverix.collage.maker.utils.BitmapFiles.saveBitmap(outputBitmap, 2, "temp");
		// pad is added to both left and top, and the output is drawn at the item's opacity.
		PhotoProcessing.drawFileBM(buffer, tempFile, (int)((getLeft()+pad)*mag), (int)((getTop()+pad)*mag), (int)(getOpacity() * 255), getRotation());
		// The temporary file exists only to pass the bitmap to drawFileBM, and is removed
		// afterwards.
		new File(tempFile).delete();
	}


	/**
	 * The shape mask for a w by h picture at magnification mag, which scales the corner radius:
	 * shape 1 a (rounded) rectangle, 2 a circle, 3 a star. render and the editor view both use it.
	 */
	public Path getShapePath(int w, int h, float mag) {
		Path path = new Path();
		RectF rect = new RectF();

		rect.top = 0;
		rect.left = 0;
		rect.bottom = h;
		rect.right = w;

		// Uses integer halves, so the circle and star radius is half the shorter side, rounded
		// down.
		float halfSize = Math.min(w / 2, h / 2);
		// Example: w 201 and h 300 give halfSize 100, so the circle is 200 across. Only one shape
		// code can match; any other code returns an empty path.
		if (getShape() == 2) {
			// circle
			path.addCircle(w / 2, h / 2, (int) halfSize, Path.Direction.CW);
		}

		if (getShape() == 1) {
			// A radius below 0.1 is treated as square corners.
			if (getCornerRadius() < 0.1f) {
				path.addRect(0, 0, w, h, Path.Direction.CW);
			} else {
				// The radius is scaled by mag so the corners keep the same size relative to the
				// photo at any export scale.
				path.addRoundRect(rect, getCornerRadius()*mag, getCornerRadius()*mag, Path.Direction.CW);
			}
		}

		if (getShape() == 3) {
			// star with N points, alternating outer and inner radius
			int N = getSides();
			int mx = w / 2;
			int my = h / 2;
			// The inner radius is halfSize times innerRatio. With halfSize 100 and ratio 0.5, the
			// inner points sit at 50.
			int R = (int) (halfSize*getInnerRatio());
			// Each star point spans 2π/N, and the inner vertex falls halfway between two outer
			// vertices.
			double dt = 2 * Math.PI / N;
			double rm = halfSize, rb = R;
			// At t 0 the first outer point is to the right of the centre; y grows downward, so the
			// points go clockwise on screen.
			double t = 0;

			path.moveTo((float) (mx + rm * Math.cos(t)), (float) (my + rm * Math.sin(t)));
			path.lineTo((float) (mx + rb * Math.cos(t + dt / 2)), (float) (my + rb * Math.sin(t + dt / 2)));

			// The first pair is added before the loop, so the loop runs N − 1 times; N 5 gives 10
			// vertices.
			for (int i = 1; i < N; i++) {
				t = i * dt;
				path.lineTo((float) (mx + rm * Math.cos(t)), (float) (my + rm * Math.sin(t)));
				path.lineTo((float) (mx + rb * Math.cos(t + dt / 2)), (float) (my + rb * Math.sin(t + dt / 2)));
			}

			path.close();
		}

		return path;
	}


	public int getShape() {
		return shape;
	}


	public void setInnerRatio(float innerRatio) {
		this.innerRatio = innerRatio;
	}


	public void setSides(int sides) {
		this.sides = sides;
	}


	public float getCornerRadius() {
		return cornerRadius;
	}


	public void setImageScale(float imageScale) {
		this.imageScale = imageScale;
	}


	public void setBlurRadius(int blurRadius) {
		this.blurRadius = blurRadius;
	}


	public int getSides() {
		return sides;
	}


	public void setCenterX(float imageCenterX) {
		this.centerX = imageCenterX;
	}


	public float getInnerRatio() {
		return innerRatio;
	}


	public void setCenterY(float imageCenterY) {
		this.centerY = imageCenterY;
	}


	public int getBlurRadius() {
		return blurRadius;
	}


	public float getImageScale() {
		return imageScale;
	}


	public float getCenterX() {
		return centerX;
	}


	public float getCenterY() {
		return centerY;
	}

	/**
	 * Levels are ints, and drawEffects skips any level of 0 or below.
	 */
	public void setGlow(int glow) {
		this.glow = glow;
	}

	public void setShadow(int shadow) {
		this.shadow = shadow;
	}

	public void setHighlight(int highlight) {
		this.highlight = highlight;
	}

	/**
	 * Draws the light effects over a photo already painted inside path: highlight lightens the
	 * whole shape, glow is a soft white band just inside its edge, shadow a soft dark one, each
	 * about its level wide times mag; the middle of the photo is left as it is.
	 * The editor view and render both call it, so the page and its export agree.
	 */
	public void drawEffects(Canvas canvas, Path path, float mag) {
		Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
		if (highlight > 0) {
			// Alpha is ten per level, capped at 255, so a level of 26 or more is fully opaque
			// white.
			paint.setColor(Color.argb(Math.min(255, highlight * 10), 255, 255, 255));
			canvas.drawPath(path, paint);
		}
		// A blurred stroke along the path, twice the level wide, clipped to the shape: the half
		// inside the edge stays.
		canvas.save();
		// save and the restore below undo the clip, so later drawing on this canvas, such as the
		// border in render, is not clipped.
		canvas.clipPath(path);
		// The highlight above used the default fill style; from here on the paint strokes.
		paint.setStyle(Paint.Style.STROKE);
		if (glow > 0) {
			paint.setColor(Color.WHITE);
			paint.setStrokeWidth(2 * glow * mag);
			// Example: glow 4 at mag 1 gives an 8-wide stroke with a blur radius of 2, leaving
			// about 4 inside the edge.
			paint.setMaskFilter(new BlurMaskFilter(glow * mag / 2, BlurMaskFilter.Blur.NORMAL));
			canvas.drawPath(path, paint);
		}
		if (shadow > 0) {
			// Shadow is drawn after glow, so where both are set the dark band lies on top.
			paint.setColor(Color.BLACK);
			paint.setStrokeWidth(2 * shadow * mag);
			paint.setMaskFilter(new BlurMaskFilter(shadow * mag / 2, BlurMaskFilter.Blur.NORMAL));
			canvas.drawPath(path, paint);
		}
		canvas.restore();
	}
}
