/*
 * Forwards each click straight to the layout's reset handler; the listener keeps no state of its
 * own.
 */
package com.evverix.collage.maker.views;

import android.view.View;

class LayoutResetClickListener implements View.OnClickListener {
    final MageCollageLayout layout;

    LayoutResetClickListener(MageCollageLayout layout) {
        this.layout = layout;
    }

    @Override
    public void onClick(View v) {
        layout.resetHandler.reset();
    }
}
