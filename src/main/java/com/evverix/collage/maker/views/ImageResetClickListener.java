/*
 * The view's context is cast to CollageBookEditorActivity, so the view must live in that activity
 * or the click throws ClassCastException.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu before resetting the view.
 */
class ImageResetClickListener implements View.OnClickListener {
    final MageImageView view;

    ImageResetClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        this.view.reset();
    }
}
