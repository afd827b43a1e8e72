/*
 * Turns a sticker counter-clockwise by a step of 10.0 on each click: it hides any open control
 * menu, rotates the parent layout's holder, then re-applies that layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyRotateCounterClockwiseTenListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyRotateCounterClockwiseTenListener(MageSmileyImageView view) {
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

        // This step is ten times the 1.0 used by SmileyRotateCounterClockwiseListener.
        thisSilverLayout.getSmileyHolder().rotateCounterClockwise(10.0f);

        thisSilverLayout.applyLayout();
    }
}
