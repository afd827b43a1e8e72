/*
 * Turns a collage cell's picture ten degrees clockwise per click, closing any open control panel
 * first.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class RotateClockwiseTenClickListener implements View.OnClickListener {
    final MageCollageImageView view;

    RotateClockwiseTenClickListener(MageCollageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageCollageLayout marginLayout = (MageCollageLayout) this.view
                .getParent();
        // The parent must be a MageCollageLayout or the cast throws; the turn is stored in its
        // holder and refresh then applies it.
        marginLayout.getCollagePictureHolder().rotateClockwise(10.0F);
        marginLayout.refresh();
    }
}
