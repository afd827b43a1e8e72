/*
 * Centres a text sticker on click: it hides any open control menu, sets the text holder's gravity
 * to Gravity.CENTER and re-applies the parent MageTextLayout.
 */
package com.evverix.collage.maker.views;

import android.view.Gravity;
import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextAlignCenterListener implements OnClickListener {
    final MageTextView view;

    TextAlignCenterListener(MageTextView view) {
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

        // Gravity.CENTER centres both horizontally and vertically, whereas TextAlignLeftListener's
        // Gravity.LEFT sets only the horizontal part.
        thisMTVLayout.getTextHolder().setGravity(Gravity.CENTER);

        thisMTVLayout.applyLayout();
    }
}
