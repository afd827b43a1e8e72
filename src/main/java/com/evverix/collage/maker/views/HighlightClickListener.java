/*
 * Click handler that closes the editor's control menu, sets the picture holder's highlight to a
 * fixed 10 and then notifies the parent MageLayout of the change.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Adds highlight to the PictureHolder
 */
class HighlightClickListener implements View.OnClickListener {
    final MageImageView imageView;

    HighlightClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity)imageView.getContext();
        context.hideControlMenu();
        MageLayout layout = (MageLayout)imageView.getParent();
        layout.getPictureHolder().setHighlight(10);
        layout.onPictureChanged();
    }
}
