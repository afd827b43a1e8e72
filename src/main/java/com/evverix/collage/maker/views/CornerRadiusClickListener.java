/*
 * Click handler that closes the control menu and sets the corner radius to a fixed 10, then
 * notifies the parent MageLayout. Unlike the seek listeners, it does not invalidate the image view
 * itself.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Sets the corner radius of the PictureHolder
 */
class CornerRadiusClickListener implements View.OnClickListener {
    final MageImageView imageView;

    CornerRadiusClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity)imageView.getContext();
        context.hideControlMenu();
        MageLayout layout = (MageLayout)imageView.getParent();
        layout.getPictureHolder().setCornerRadius(10.0F);
        layout.onPictureChanged();
    }
}
