/*
 * The Left button of a cell's Move submenu closes any open control panel, shifts the piece with
 * moveLeft(10), then refreshes the layout so the new offset reaches the image view.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class CollageImageMoveLeftListener implements View.OnClickListener {
    final MageCollageImageView view;

    CollageImageMoveLeftListener(MageCollageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageCollageLayout marginLayout = (MageCollageLayout) this.view
                .getParent();
        marginLayout.getCollagePictureHolder().moveLeft(10);
        marginLayout.refresh();
    }
}
