/*
 * On click, closes the editor's control menu and clears its focus, reaching the editor by casting
 * the view's context to CollageBookEditorActivity.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class HideMenuClickListener implements View.OnClickListener {
    final MageImageView view;

    HideMenuClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View arg0) {
        CollageBookEditorActivity cbeditor = (CollageBookEditorActivity) this.view.getContext();
        cbeditor.hideControlMenu();
        cbeditor.clearFocus();
    }
}
