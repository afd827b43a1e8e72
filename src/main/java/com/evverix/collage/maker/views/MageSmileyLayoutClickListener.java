package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that removes the smiley image view of the given layout.
 */
class MageSmileyLayoutClickListener implements OnClickListener {
    final MageSmileyLayout layout;

    MageSmileyLayoutClickListener(MageSmileyLayout layout) {
        this.layout = layout;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // Acts on the layout's smiley view, not on the clicked view v.
        layout.smileyImageView.remove();
    }
}
