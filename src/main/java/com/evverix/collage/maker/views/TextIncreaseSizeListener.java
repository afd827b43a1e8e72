/*
 * On click, hides the editor's control menu, grows the text size in the holder of the view's
 * parent layout, and re-applies that layout so the new size takes effect.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextIncreaseSizeListener implements OnClickListener {
    final MageTextView view;

    TextIncreaseSizeListener(MageTextView view) {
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

        thisMTVLayout.getTextHolder().increaseTextSize();

        thisMTVLayout.applyLayout();
    }
}
