package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu first and then clears focus in the editor.
 */
class TextHideMenuListener implements OnClickListener {
    final MageTextView view;

    TextHideMenuListener(MageTextView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // The context must be the editor activity; any other context throws ClassCastException
        // before the menu is hidden or focus is cleared.
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        editorActivity.clearFocus();
    }
}
