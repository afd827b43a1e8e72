/*
 * Control menu action that hides the menu and passes the image's parent view, not the image
 * itself, to the editor's bringViewToFront.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class BringToFrontClickListener implements View.OnClickListener {
    final MageImageView view;

    BringToFrontClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View btn) {
        // The image's context must be the CollageBookEditorActivity, or this cast throws.
        CollageBookEditorActivity cbeditor = (CollageBookEditorActivity) this.view.getContext();
        cbeditor.hideControlMenu();
        cbeditor.bringViewToFront((View) this.view.getParent());
    }
}
