/*
 * Click handler that closes the control menu, sets the picture holder's inner ratio to a fixed
 * 10.0 and then notifies the parent MageLayout of the change.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Sets the inner radius of the PictureHolder
 */
class InnerRadiusClickListener implements View.OnClickListener {
    final MageImageView imageView;

    InnerRadiusClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity)imageView.getContext();
        context.hideControlMenu();
        MageLayout layout = (MageLayout)imageView.getParent();
        layout.getPictureHolder().setInnerRatio(10.0F);
        layout.onPictureChanged();
    }
}
