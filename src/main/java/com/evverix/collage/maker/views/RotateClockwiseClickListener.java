/*
 * Turns the picture in the image view's parent MageLayout 90 degrees clockwise on each click,
 * after hiding the control menu. The holder is changed before refresh is called on the layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class RotateClockwiseClickListener implements View.OnClickListener {
    final MageImageView view;

    RotateClockwiseClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageLayout marginLayout = (MageLayout) this.view
                .getParent();
        // 90度
        marginLayout.getPictureHolder().rotateClockwise(90.0F);
        marginLayout.refresh();
    }
}
