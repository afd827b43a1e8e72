/*
 * Click handler that closes the control menu, sets the picture holder's shadow to a fixed 10 and
 * then notifies the parent MageLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Adds shadow to the PictureHolder
 */
class ShadowClickListener implements View.OnClickListener {
    final MageImageView imageView;

    ShadowClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity)imageView.getContext();
        context.hideControlMenu();
        MageLayout layout = (MageLayout)imageView.getParent();
        layout.getPictureHolder().setShadow(10);
        layout.onPictureChanged();
    }
}
