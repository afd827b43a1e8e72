/*
 * Turns a sticker counter-clockwise by a fixed step of 1.0 on each click. It hides any open
 * control menu first, then re-applies the parent MageSmileyLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyRotateCounterClockwiseListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyRotateCounterClockwiseListener(MageSmileyImageView view) {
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
        // The view's parent must be a MageSmileyLayout; otherwise this cast throws.
        final MageSmileyLayout thisSilverLayout = (MageSmileyLayout)view.getParent();

        // This mirrors SmileyRotateClockwiseListener; SmileyRotateCounterClockwiseTenListener uses
        // a step of 10.0 instead.
        thisSilverLayout.getSmileyHolder().rotateCounterClockwise(1.0f);

        thisSilverLayout.applyLayout();
    }
}
