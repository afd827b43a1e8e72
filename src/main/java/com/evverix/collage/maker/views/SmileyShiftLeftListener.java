/*
 * Moves a sticker ten units left on each click from its menu, after hiding any open control panel.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyShiftLeftListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyShiftLeftListener(MageSmileyImageView view) {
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
        final MageSmileyLayout thisMSIVLayout = (MageSmileyLayout)view.getParent();

        // The new position goes into the holder first; applyLayout is called after it so the
        // layout takes the changed value.
        thisMSIVLayout.getSmileyHolder().shiftLeft(10);

        thisMSIVLayout.applyLayout();
    }
}
