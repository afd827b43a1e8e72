package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and then removes the text view.
 */
class TextRemoveListener implements OnClickListener {
    final MageTextView view;

    TextRemoveListener(MageTextView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // The context must be a CollageBookEditorActivity or this cast throws.
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        view.remove();
    }
}
