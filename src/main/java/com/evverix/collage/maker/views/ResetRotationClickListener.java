/*
 * Hides the control menu, sets the picture holder of the image view's parent MageLayout back to a
 * rotation of zero, then refreshes that layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class ResetRotationClickListener implements View.OnClickListener {
    final MageImageView view;

    ResetRotationClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageLayout marginLayout = (MageLayout) this.view
                .getParent();
        marginLayout.getPictureHolder().setRotation(0.0F);
        marginLayout.refresh();
    }
}
