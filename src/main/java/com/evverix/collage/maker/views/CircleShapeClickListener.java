/*
 * Control menu action that sets the picture holder's shape to 2, then redraws the image.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Changes the shape of the Mage Image.
 */
class CircleShapeClickListener implements View.OnClickListener {
    final MageImageView imageView;

    CircleShapeClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        // The parent must be a MageLayout, because the picture holder is reached through it.
        MageLayout layout = (MageLayout) imageView.getParent();
        layout.getPictureHolder().setShape(2);
        imageView.invalidate();
        // invalidate redraws the image, and onPictureChanged then lets the parent layout react to
        // the new shape.
        layout.onPictureChanged();
    }
}
