package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and asks the editor to lower the smiley's parent layout.
 */
class SmileySendBackwardListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileySendBackwardListener(MageSmileyImageView view) {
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
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        // Closes any open control panel before the layer order changes.
        editorActivity.hideControlMenu();
        // Acts on the parent layout, not on the image view itself.
        editorActivity.lowerView((View)view.getParent());
    }
}
