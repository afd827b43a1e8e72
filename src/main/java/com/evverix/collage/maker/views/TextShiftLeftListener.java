/*
 * On click, hides the editor's control menu, moves the text in the parent layout's holder left by
 * a fixed step of 10, and re-applies the layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextShiftLeftListener implements OnClickListener {
    final MageTextView view;

    TextShiftLeftListener(MageTextView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        // The text view must sit directly inside a MageTextLayout, or this cast throws.
        final MageTextLayout thisMTVLayout = (MageTextLayout)view.getParent();

        thisMTVLayout.getTextHolder().shiftLeft(10);

        thisMTVLayout.applyLayout();
    }
}
