package com.evverix.collage.maker.models;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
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
import com.evverix.collage.maker.utils.BitmapFiles;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.MageCollageImageView;
import com.evverix.collage.maker.views.MageCollageLayout;
import com.evverix.collage.maker.xml.CollagePhotoSpec;

import java.io.File;
import java.io.IOException;
import java.nio.ByteBuffer;

import org.simpleframework.xml.Element;

/**
 * Represents a collage piece with a regular or rounded-corner polygon outline.
 * 
 */
public class CollagePiece extends CanvasItem {

	/**
	 * New pieces start with a corner radius of 30 and no blur.
	 */
	public CollagePiece() {
		path = new Path();
		setCornerRadius(30);
		this.blur = 0;
	}

	public CollagePiece(CollagePhotoSpec photo){
		path = new Path();
		// The spec's index is kept as is; it is not renumbered.
		setCornerRadius(photo.cornerRadius);
		index = photo.index;
		picture = new Picture(photo.path);
		this.setBorderColor(photo.borderColor);
		this.setBorderWidth(photo.borderWidth);
		this.setBlur(photo.filter);
		this.setImageScale(photo.scale);
		this.setOffsetX(photo.centerX);
		this.setOffsetY(photo.centerY);
		this.setRotation(photo.rotation);
	}
	
	/**
	 * Create a view that can be dragged and dropped into this piece.
	 * @param context
	 * @param listener
	 * @return
	 */
	@SuppressLint("NewApi") public ViewGroup createView(Context context, View.OnLongClickListener listener){
		// Build a collage picture holder
		MageCollageLayout holder = new MageCollageLayout(context);
		holder.setCollagePictureHolder(this);
		
		// Add an imageview to the layout, filling every pixel
		MageCollageImageView imageView = new MageCollageImageView(context);
		imageView.setOrientation((int) this.getRotation());
		imageView.setImageFile(getPicture().getPath());
		imageView.setOnLongClickListener(listener);
		holder.addView(imageView,new FrameLayout.LayoutParams(
				ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
		
		// Add a "remove" button hidden from view
		ImageView removeImage = new ImageView(context);
		removeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove_object));
		
		RelativeLayout.LayoutParams removeParams = 
				new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
		
		// Add the remove image
		removeImage.setVisibility(View.GONE);
		holder.setRemoveImageView(removeImage);
		holder.addView(removeImage,removeParams);

		holder.setImageView(imageView);
		return holder;
	}
	
	/**
	 * Returns 1 after drawing into the buffer, or 0 when the image region cannot be decoded.
	 */
	public int renderToBuffer(ByteBuffer buffer, float scale, int pad, Context ctx) {		
		Path copy = new Path(getPath());
		Matrix matrix = new Matrix();
		RectF bounds = new RectF();
		
		// Get the bounds of the current path
		copy.computeBounds(bounds, true);
		// Resize the path
		matrix.setScale(scale,scale,0,0);
		copy.transform(matrix);
		
		// Create a bitmap for the piece
		Bitmap piece = Bitmap.createBitmap((int) (this.getWidth() * scale),
				(int) (this.getHeight() * scale),
				Bitmap.Config.ARGB_8888);
		
		Canvas stamp = new Canvas(piece);
		
		// Center the bitmap
		float sourceCenterX = getOffsetX();
		float sourceCenterY = getOffsetY();
		
		float scaleFactor = getImageScale();
		
		float renderWidth = (int) this.getWidth();
		float renderHeight = (int) this.getHeight();
		PointF center = new PointF();
		center.x = (renderWidth / 2) - (scaleFactor * getOffsetX());
		center.y = (renderHeight / 2) - (scaleFactor * getOffsetY());
		
		Matrix rotVect = new Matrix();
		rotVect.setRotate(-this.getRotation());
	
		float[] pts = { sourceCenterX, sourceCenterY };
		int[] dimensions = this.getPicture().getDimensions();
		rotVect.mapPoints(pts);
		float newX = pts[0];
		float newY = pts[1];
		
		// A negative rotated offset is wrapped by adding the picture's width or height.
		if(newX < 0){
			newX = newX + dimensions[0];
		}
		
		if(newY < 0){
			newY = newY + dimensions[1];
		}
		
		// Creating inset bounds means our center point
		// has to be subtractive
		PointF pfOffset = new PointF();
		PointF pfEndOffset = new PointF();
		
		// resolve correct rotation and translate
		pfOffset.x = (int) newX - (int) (this.getRotatedWidth() / 2/scaleFactor);
		pfOffset.y = (int) newY - (int) (this.getRotatedHeight() / 2/scaleFactor);
		
		pfEndOffset.x = pfOffset.x + (this.getRotatedWidth()/scaleFactor);
		pfEndOffset.y = pfOffset.y + (this.getRotatedHeight()/scaleFactor);
		
		try {
			BitmapFactory.Options options = new BitmapFactory.Options();
			// Decode in RGB_565 mode
			options.inPreferredConfig = Bitmap.Config.RGB_565;
			
			BitmapRegionDecoder decoder = BitmapRegionDecoder.newInstance(this.getPicture().getPath(),true);
			// Decode the "native" bitmap and fit it into the space required
			Bitmap region = decoder.decodeRegion(new Rect((int)pfOffset.x,(int)pfOffset.y,(int)pfEndOffset.x,(int)pfEndOffset.y), options);
			decoder.recycle();
			
			Paint imgPaint = new Paint();

			// Make a matrix to resize bitmap and apply any rotation
			Matrix regionMatrix = new Matrix();
			regionMatrix.setRotate(this.getRotation());
			
			// The region is rotated, then stretched to fill the scaled piece exactly.
			RectF turned = new RectF(0, 0, region.getWidth(), region.getHeight());
			regionMatrix.mapRect(turned);
			regionMatrix.postScale(((this.getWidth() * scale) / turned.width()),
						  ((this.getHeight() * scale) / turned.height()));
			region = Bitmap.createBitmap(region, 0, 0, region.getWidth(), region.getHeight(), regionMatrix, true);

			if(this.getBlur() > 0) {
				region = PhotoProcessing.applyBlur(region,this.getBlur());
			}
			
			// Assign the rotated bitmap shader
			// class
			BitmapShader shader = new BitmapShader(region, Shader.TileMode.CLAMP,
					Shader.TileMode.CLAMP);
			
			imgPaint.setAntiAlias(true);
			imgPaint.setShader(shader);

			// The image shows only inside the piece path because it is painted through a shader.
			stamp.drawPath(copy, imgPaint);
			// Release memory
			region.recycle();
			
		} catch (IOException e) {
			e.printStackTrace();
			return 0;
		}
		
		// Draw the border using the canvas object already created
		if(this.getBorderWidth() > 0){
			Paint borderPaint = new Paint();
			borderPaint.setStrokeWidth(this.getBorderWidth()*scale);
			borderPaint.setPathEffect(null);
			
			borderPaint.setColor(this.getBorderColor());
			borderPaint.setStyle(Paint.Style.STROKE);
			borderPaint.setAntiAlias(true);
			stamp.drawPath(copy, borderPaint);
		}
		
		// Get a temp file and save the above to it
		String tempPath = BitmapFiles.saveToTempFile(piece, 2, "temp");
		
		// Draw the saved piece into the buffer at its position
		PhotoProcessing.drawFileBM(buffer, tempPath,
				(int)((this.getLeft() + pad) * scale),
				(int)((this.getTop() + pad)  *scale), 
				(int) (getOpacity() * 255), 0);
		piece.recycle();
		
		// Free up memory
		new File(tempPath).delete();
		
		// Return success integer
		return 1;
	}
	
	public Collage getOwner() {
		return owner;
	}

	public void setOwner(Collage owner) {
		this.owner = owner;
	}

	private int blur;
	@Element
	private Picture picture;
	private int index;
	private float offsetX;
	private float offsetY;
	private float imageScale;
	private float sumX, sumY;
	private int pointCount;
	private Path path;
	private float cornerRadius;
	private Collage owner;
	private Polygon outline;
	
	/* Here, we forward all instance calls to the private member "path" */
	public CollagePiece lineTo(float x, float y) {
		path.lineTo(x, y); sumX += x; sumY += y; 
		pointCount++;
		return this;
	}

	public CollagePiece moveTo(float x, float y) {
		path.moveTo(x, y); sumX += x;sumY += y; 
		pointCount++;
		return this;
	}

	public CollagePiece setBounds(float x, float y, float width, float height) {
		setLeft(x); setTop(y); setWidth(width); setHeight(height); 
		return this;
	}

	/**
	 * Arcs are not counted in the point sums.
	 */
	public CollagePiece arcTo(RectF bounds, float startAngle, float sweepAngle) {
		path.arcTo(bounds, startAngle, sweepAngle); return this;
	}

	public CollagePiece reset() {
		path.reset();
		sumX = sumY = 0;
		pointCount = 0;
		
		return this;
	}
	
	public CollagePiece close() {
		path.close();
		return this;
	}

	/**
	 * @return the cornerRadius
	 */
	public float getCornerRadius() {
		return cornerRadius;
	}

	/**
	 * @param cornerRadius the cornerRadius to set
	 */
	public void setCornerRadius(float cornerRadius) {
		this.cornerRadius = cornerRadius;
	}

	/**
	 * @return the index
	 */
	public int getIndex() {
		return index;
	}

	public void setIndex(int index){
		this.index = index;
	}
	
	/**
	 * @param picture the picture to set
	 */
	public void setPicture(Picture picture) {
		this.picture = picture;
	}

	/**
	 * @return the picture
	 */
	public Picture getPicture() {
		return picture;
	}

	/**
	 * The move methods pan the photo inside the piece by d view pixels: the offset is the source
	 * point shown at the piece's centre, so it moves the other way by d over the zoom.
	 */
	public void moveLeft(int d) {
		offsetX += d / imageScale;
	}

	public void moveRight(int d) {
		offsetX -= d / imageScale;
	}

	public void moveUp(int d) {
		offsetY += d / imageScale;
	}

	public void moveDown(int d) {
		offsetY -= d / imageScale;
	}

	public float getOffsetX() {
		return offsetX;
	}
	public float getOffsetY() {
		return offsetY;
	}
	public void setOffsetX(float f){
		this.offsetX = f;
	}
	public void setOffsetY(float f){
		this.offsetY = f;
	}
	
	/**
	 * @param outline the outline to set
	 */
	public void setOutline(Polygon outline) {
		this.outline = outline;
	}

	/**
	 * @return the outline
	 */
	public Polygon getOutline() {
		return outline;
	}

	public float getImageScale() {
		return imageScale;
	}

	public void setImageScale(float imageScale) {
		this.imageScale = imageScale;
	}

	public int getBlur() {
		return blur;
	}

	public void setBlur(int blur) {
		this.blur = blur;
	}

	public Path getPath() {
		return path;
	}
}
