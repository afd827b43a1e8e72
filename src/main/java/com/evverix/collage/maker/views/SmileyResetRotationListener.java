/*
 * Resets a sticker's rotation on click: it hides any open control menu, sets the holder's rotation
 * to 0 and re-applies the parent MageSmileyLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyResetRotationListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyResetRotationListener(MageSmileyImageView view) {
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
        // The view must sit directly in a MageSmileyLayout, and its context must be a
        // CollageBookEditorActivity, or the casts throw.
        final MageSmileyLayout thisSilverLayout = (MageSmileyLayout)view.getParent();

        thisSilverLayout.getSmileyHolder().setRotation(0.0f);

        // This runs after the holder change so that the layout is applied with the new rotation.
        thisSilverLayout.applyLayout();
    }
}
