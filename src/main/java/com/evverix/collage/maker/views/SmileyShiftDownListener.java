/*
 * Moves a sticker down on click by passing 10 to the holder's shiftDown. It hides any open control
 * menu first, then re-applies the parent MageSmileyLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyShiftDownListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyShiftDownListener(MageSmileyImageView view) {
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
        // The view's context must be a CollageBookEditorActivity and its parent a
        // MageSmileyLayout; otherwise either cast throws.
        final MageSmileyLayout thisSilverLayout = (MageSmileyLayout)view.getParent();

        // The step of 10 matches SmileyShiftUpListener and SmileyShiftRightListener.
        thisSilverLayout.getSmileyHolder().shiftDown(10);

        thisSilverLayout.applyLayout();
    }
}
