package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.PointF;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.models.CollagePiece;

/**
 * Container for one collage cell: sizes and places itself from its CollagePiece, holds the cell's
 * image view and its reset button.
 */
public class MageCollageLayout extends RelativeLayout {

    /**
     * The cell's image view; the reset button calls its reset.
     */
    MageCollageImageView resetHandler;
    private MageCollageImageView imageView;
    private ImageView removeImageView;
    /**
     * The piece this cell displays; every method other than the setters assumes it is set.
     */
    private CollagePiece collagePictureHolder;

    public MageCollageLayout(Context context) {
        super(context);
    }

    public void setCollagePictureHolder(CollagePiece collagePictureHolder) {
        this.collagePictureHolder = collagePictureHolder;
    }

    public CollagePiece getCollagePictureHolder() {
        return collagePictureHolder;
    }

    public void setImageView(MageCollageImageView imageView) {
        this.imageView = imageView;
        // resetHandler always refers to the same view as imageView.
        this.resetHandler = imageView;
    }

    public void setRemoveImageView(ImageView removeImageView) {
        this.removeImageView = removeImageView;
        this.removeImageView.setOnClickListener(new LayoutResetClickListener(this));
    }

    public ImageView getRemoveImageView() {
        return removeImageView;
    }

    /**
     * Pushes the whole piece into the views: opacity, then what refresh pushes.
     */
    public void applyLayout() {
        imageView.setAlpha(collagePictureHolder.getOpacity());
        refresh();
    }

    /**
     * Pushes the piece's rotation, zoom and offset into the image, rebuilds the piece outlines
     * (the corner radius may have changed) and redraws.
     */
    public void refresh() {
        // The rotation is truncated to whole degrees, so 45.9 becomes 45.
        imageView.setOrientation((int) collagePictureHolder.getRotation());
        imageView.setTransform(collagePictureHolder.getImageScale(),
                new PointF(collagePictureHolder.getOffsetX(), collagePictureHolder.getOffsetY()));
        // Outlines are rebuilt before updateLayout, which copies the bounds this produces.
        collagePictureHolder.getOwner().rebuildPieces();
        updateLayout();
        imageView.invalidate();
    }

    /**
     * Copies the piece bounds, which Collage rebuilds, into this cell's size and margins.
     */
    public void updateLayout() {
        // The cast needs RelativeLayout params, so the cell must already sit in a RelativeLayout
        // parent.
        LayoutParams params = (LayoutParams) getLayoutParams();
        // Bounds are truncated to whole pixels: a width of 120.7 gives 120.
        params.width = (int) collagePictureHolder.getWidth();
        params.height = (int) collagePictureHolder.getHeight();
        // Only the left and top margins place the cell; right and bottom stay 0.
        params.setMargins((int) collagePictureHolder.getLeft(), (int) collagePictureHolder.getTop(), 0, 0);
        setLayoutParams(params);
    }
}
