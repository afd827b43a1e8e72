package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and asks the editor to lower the text's parent layout.
 */
class TextSendBackwardListener implements OnClickListener {
    final MageTextView view;

    TextSendBackwardListener(MageTextView view) {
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
        // The parent layout is passed so the text and its wrapper move as one unit.
        editorActivity.lowerView((View)view.getParent());
    }
}
