/*
 * Click handler that closes the editor's control menu, sets the picture holder's glow to a fixed
 * 10 and then notifies the parent MageLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Adds glow to the PictureHolder
 */
class GlowClickListener implements View.OnClickListener {
    final MageImageView imageView;

    GlowClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity)imageView.getContext();
        context.hideControlMenu();
        MageLayout layout = (MageLayout)imageView.getParent();
        layout.getPictureHolder().setGlow(10);
        layout.onPictureChanged();
    }
}
