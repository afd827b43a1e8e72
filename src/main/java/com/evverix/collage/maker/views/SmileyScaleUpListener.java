/*
 * Enlarges a sticker on click by passing 1.1 to the holder's scaleBy. It hides any open control
 * menu first, then re-applies the parent MageSmileyLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyScaleUpListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyScaleUpListener(MageSmileyImageView view) {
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
        final MageSmileyLayout mageSmileyLayout = (MageSmileyLayout)view.getParent();

        // This is the counterpart of the 0.9 passed by SmileyScaleDownListener.
        mageSmileyLayout.getSmileyHolder().scaleBy(1.1f);

        mageSmileyLayout.applyLayout();
    }
}
