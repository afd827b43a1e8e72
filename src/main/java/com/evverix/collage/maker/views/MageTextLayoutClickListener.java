package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that removes the text view of the given layout.
 */
class MageTextLayoutClickListener implements OnClickListener {
    final MageTextLayout layout;

    MageTextLayoutClickListener(MageTextLayout layout) {
        this.layout = layout;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // Acts on the layout's text view, not on the clicked view v.
        layout.textView.remove();
    }
}
