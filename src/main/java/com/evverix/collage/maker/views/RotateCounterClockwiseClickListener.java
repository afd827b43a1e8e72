/*
 * Turns the picture in the image view's parent MageLayout 90 degrees counter-clockwise on each
 * click, after hiding the control menu. The holder is changed before refresh is called on the
 * layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class RotateCounterClockwiseClickListener implements View.OnClickListener {
    final MageImageView view;

    RotateCounterClockwiseClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageLayout layout = (MageLayout) this.view
                .getParent();
        layout.getPictureHolder().rotateCounterClockwise(90.0F);
        layout.refresh();
    }
}
