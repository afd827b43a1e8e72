package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and brings the text's parent layout to the front.
 */
class TextBringToFrontListener implements OnClickListener {
    final MageTextView view;

    TextBringToFrontListener(MageTextView view) {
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
        // before the menu is hidden or anything moves.
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        // The parent layout is passed because it is the child the editor arranges.
        editorActivity.bringViewToFront((View)view.getParent());
    }
}
