/*
 * Left-aligns a text sticker on click: it hides any open control menu, sets the text holder's
 * gravity to Gravity.LEFT and re-applies the parent MageTextLayout.
 */
package com.evverix.collage.maker.views;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextAlignLeftListener implements OnClickListener {
    final MageTextView view;

    TextAlignLeftListener(MageTextView view) {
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
        // The view's parent must be a MageTextLayout; otherwise this cast throws.
        final MageTextLayout thisMTVLayout = (MageTextLayout)view.getParent();

        // Gravity.LEFT sets only horizontal placement, whereas TextAlignCenterListener's
        // Gravity.CENTER also centres vertically.
        thisMTVLayout.getTextHolder().setGravity(Gravity.LEFT);

        thisMTVLayout.applyLayout();
    }
}
