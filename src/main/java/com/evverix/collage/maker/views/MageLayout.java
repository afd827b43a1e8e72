package com.evverix.collage.maker.views;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.models.PictureHolder;

/**
 * Container for one free photo: positions, rotates, sizes and fades itself from its PictureHolder and
 * owns the remove button.
 */
public class MageLayout extends RelativeLayout {

    /**
     * A single listener, given to the remove button in setRemoveImageView.
     */
    View.OnClickListener removeClickListener = new MageLayoutClickListener(this);

    MageImageView imageView;
    private ImageView removeImageView;
    private PictureHolder pictureHolder;

    public MageLayout(Context context) {
        super(context);
    }

    /**
     * Requires a PictureHolder and RelativeLayout LayoutParams. Size is the picture size times scale.
     */
    public void applyLayout() {
        // Rotates about the view's pivot, which is its centre unless set otherwise.
        setRotation(pictureHolder.getRotation());

        // The params must be RelativeLayout LayoutParams; they are null until the layout is added
        // to a parent.
        LayoutParams params = (LayoutParams) getLayoutParams();
        // Position is truncated to whole pixels: 12.7 becomes 12.
        params.setMargins((int) pictureHolder.getLeft(), (int) pictureHolder.getTop(), 0, 0);

        int[] dimensions = pictureHolder.getPicture().getDimensions();
        // Example: an 800 × 600 picture at scale 0.5 gives 400 × 300.
        params.width = (int) (dimensions[0] * pictureHolder.getScale());
        params.height = (int) (dimensions[1] * pictureHolder.getScale());

        setAlpha(pictureHolder.getOpacity());

        // Setting the params again, after changing them in place, requests the new layout.
        setLayoutParams(params);
    }

    /**
     * Pushes the holder's position, scale, rotation and opacity back into the view.
     */
    public void refresh() {
        applyLayout();
    }

    /**
     * Called after a change to the photo's shape, border, opacity or effects: re-applies the
     * layout and lets the image redraw, re-decoding its tiles for the effect level.
     */
    public void onPictureChanged() {
        applyLayout();
        // imageView must be set first, or this throws NullPointerException.
        imageView.refresh();
    }

    public void setRemoveImageView(ImageView removeImageView) {
        this.removeImageView = removeImageView;
        this.removeImageView.setOnClickListener(removeClickListener);
    }

    public void setPictureHolder(PictureHolder pictureHolder) {
        this.pictureHolder = pictureHolder;
    }

    public void setImageView(MageImageView imageView) {
        this.imageView = imageView;
    }

    public ImageView getRemoveImageView() {
        return removeImageView;
    }

    public PictureHolder getPictureHolder() {
        return pictureHolder;
    }
}
