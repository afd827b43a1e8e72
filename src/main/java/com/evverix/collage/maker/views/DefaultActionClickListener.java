package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu before running the view's default action.
 */
class DefaultActionClickListener implements View.OnClickListener {
    final MageImageView view;

    DefaultActionClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        this.view.performDefaultAction();
    }
}
