/*
 * Shrinks a sticker on click by passing 0.9 to the holder's scaleBy. It hides any open control
 * menu first, then re-applies the parent MageSmileyLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SmileyScaleDownListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyScaleDownListener(MageSmileyImageView view) {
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

        // This is the counterpart of the 1.1 passed by SmileyScaleUpListener.
        thisSilverLayout.getSmileyHolder().scaleBy(0.9f);

        thisSilverLayout.applyLayout();
    }
}
