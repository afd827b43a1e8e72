/*
 * Control menu action that hides the menu and passes the image's parent view, not the image
 * itself, to the editor's raiseView.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class BringForwardClickListener implements View.OnClickListener {
    final MageImageView view;

    BringForwardClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        CollageBookEditorActivity cbeditor = (CollageBookEditorActivity) this.view.getContext();
        cbeditor.hideControlMenu();
        cbeditor.raiseView((View) this.view.getParent());
    }
}
