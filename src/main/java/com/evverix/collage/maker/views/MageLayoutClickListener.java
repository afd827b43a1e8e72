package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

/**
 * Click handler that removes the image view held by the given layout.
 */
class MageLayoutClickListener implements OnClickListener {
    final MageLayout layout;

    MageLayoutClickListener(MageLayout layout) {
        this.layout = layout;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        // Acts on the layout's image view, not on the clicked view v.
        layout.imageView.remove();
    }
}
