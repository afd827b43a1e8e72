/*
 * Holds one smiley sticker's placement (position, rotation, scale, opacity and border) together
 * with its Smiley image, and loads it from or saves it to a SmileySpec. createView builds the
 * editable on-screen layout, and the layout, the image view and the touch listener all work on
 * this same holder. renderToBuffer draws the same placement into an export page buffer by way of a
 * temporary PNG file. Each call to this class's setScale keeps the scale at or above minScale.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.R;
import com.evverix.collage.maker.touch.SmileyTouchListener;
import com.evverix.collage.maker.utils.BitmapFiles;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.MageSmileyImageView;
import com.evverix.collage.maker.views.MageSmileyLayout;
import com.evverix.collage.maker.xml.SmileySpec;

import java.io.File;
import java.nio.ByteBuffer;

/**
 * A smiley sticker placed on the page: the Smiley image plus its placement state.
 */
public class SmileyHolder extends CanvasItem {
    private Smiley smiley;
    /**
     * Defaults to 0, so until setMinScale is called the only floor on scale is zero; raising it
     * later does not re-clamp the scale already set.
     */
    private float minScale;

    public SmileyHolder() {
    }

    /**
     * Copies the placement from a spec; exportTo writes the same fields back.
     */
    public SmileyHolder(SmileySpec spec) {
        setLeft(spec.left);
        setTop(spec.top);
        setRotation(spec.rotation);
        // minScale is still 0 here, so the spec scale is kept as it is unless it is negative, in
        // which case it becomes 0.
        setScale(spec.scale);
        setOpacity(spec.opacity);
        setBorderWidth(spec.borderWidth);
        setBorderColor(spec.borderColor);
        // The border and the other placement fields above mirror exportTo field for field, so a
        // holder saved and reloaded keeps the same placement.
        smiley = new Smiley(spec.path, spec.name);
    }

    public Smiley getSmiley() {
        return smiley;
    }

    public void setSmiley(Smiley smiley) {
        this.smiley = smiley;
    }

    public void setMinScale(float minScale) {
        this.minScale = minScale;
    }

    @Override
    public void setScale(float scale) {
        // For example, with minScale 0.5, setScale(0.3) stores 0.5, while setScale(0.8) stores
        // 0.8.
        super.setScale(Math.max(scale, minScale));
    }

    public void setPositionX(float x) {
        setLeft(x);
    }

    public void setPositionY(float y) {
        setTop(y);
    }

    public void exportTo(SmileySpec spec) {
        spec.left = getLeft();
        spec.top = getTop();
        spec.rotation = getRotation();
        // getScale returns the clamped value, so the spec never records a scale below minScale.
        spec.scale = getScale();
        spec.opacity = getOpacity();
        spec.borderWidth = getBorderWidth();
        spec.borderColor = getBorderColor();
        spec.setName(smiley.getName());
        spec.setPath(smiley.getFileName());
    }

    /**
     * Builds the on-screen view: a layout holding the smiley image and a hidden remove button.
     */
    public ViewGroup createView(Context context) {
        // The thumbnail pass records the smiley's size, which applyLayout needs.
        smiley.getThumbnail(context);
        MageSmileyLayout layout = new MageSmileyLayout(context);
        layout.setSmileyHolder(this);

        MageSmileyImageView image = new MageSmileyImageView(context);
        image.setSmileyHolder(this);
        image.setImageBitmap(smiley.loadBitmap(context));
        // MATCH_PARENT makes the image fill the layout, so the layout's size decides the drawn
        // size of the smiley.
        layout.addView(image, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        layout.setSmileyImageView(image);
        image.setOnTouchListener(new SmileyTouchListener(layout));

        ImageView removeImage = new ImageView(context);
        removeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove_object));
        removeImage.setVisibility(View.GONE);
        layout.setRemoveImageView(removeImage);
        // The remove button is added after the image, so RelativeLayout draws it on top; it stays
        // GONE until something makes it visible.
        layout.addView(removeImage, new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    /**
     * Draws the smiley at its size times its scale times scale into the page buffer, at the
     * scaled position.
     */
    public void renderToBuffer(ByteBuffer buffer, float scale, int pad, Context context) {
        // The size is truncated to an int and kept at least 1, because createScaledBitmap needs
        // positive sizes; for example, width 200, item scale 0.5 and export scale 2 give 200.
        int w = Math.max(1, (int) (smiley.getWidth() * getScale() * scale));
        int h = Math.max(1, (int) (smiley.getHeight() * getScale() * scale));
        Bitmap b = Bitmap.createScaledBitmap(smiley.loadBitmap(context), w, h, true);
        // Format 2 selects PNG, which keeps the transparent areas of the smiley; drawFileBM reads
        // the image back from this path.
        String path = BitmapFiles.saveBitmap(b, 2, "temp");
        // The pad is added before multiplying, so left 10, pad 5 and scale 2 put the image at x
        // 30; opacity is multiplied by 255 to give drawFileBM its alpha.
        PhotoProcessing.drawFileBM(buffer, path, (int) ((getLeft() + pad) * scale), (int) ((getTop() + pad) * scale),
                (int) (getOpacity() * 255), getRotation());
        // The temp file is only deleted after drawFileBM has decoded it.
        new File(path).delete();
    }
}
