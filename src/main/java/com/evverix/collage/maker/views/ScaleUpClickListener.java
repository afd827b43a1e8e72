/*
 * Hides the control menu, scales the picture holder of the image view's parent MageLayout by 1.1
 * on each click, then refreshes the layout so the change applies.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class ScaleUpClickListener implements View.OnClickListener {
    final MageImageView view;

    ScaleUpClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        MageLayout marginLayout = (MageLayout) this.view
                .getParent();
        marginLayout.getPictureHolder().scaleBy(1.1f);
        marginLayout.refresh();
    }
}
