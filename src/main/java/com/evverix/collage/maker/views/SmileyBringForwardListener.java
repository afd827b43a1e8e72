package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and asks the editor to raise the smiley's parent layout.
 */
class SmileyBringForwardListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyBringForwardListener(MageSmileyImageView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // The context must be CollageBookEditorActivity, or this cast throws ClassCastException.
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity) view.getContext();
        // Closes any open control panel before the layer order changes.
        editorActivity.hideControlMenu();
        // Acts on the parent layout, so the smiley and its wrapper move as one unit.
        editorActivity.raiseView((View)view.getParent());
    }
}
