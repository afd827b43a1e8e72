/*
 * The Right button of a cell's Move submenu closes any open control panel, shifts the piece with
 * moveRight(10), then refreshes the layout so the new offset reaches the image view.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class CollageImageMoveRightListener implements View.OnClickListener {
    final MageCollageImageView view;

    CollageImageMoveRightListener(MageCollageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageCollageLayout marginLayout = (MageCollageLayout) this.view
                .getParent();
        marginLayout.getCollagePictureHolder().moveRight(10);
        marginLayout.refresh();
    }
}
