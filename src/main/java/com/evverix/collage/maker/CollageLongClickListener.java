package com.evverix.collage.maker;

import android.view.View;

import com.evverix.collage.maker.views.MageCollageImageView;

/**
 * Handles long presses on collage cells, moving the activity's focus to the pressed cell and
 * showing its menu.
 */
class CollageLongClickListener implements View.OnLongClickListener {

    final CollageBookEditorActivity activity;

    CollageLongClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        // Only attached to MageCollageImageView instances by CollagePiece.createView.
        MageCollageImageView imageView = (MageCollageImageView) v;
        // Focus only changes when a different cell is pressed; the old focus is cleared before
        // this view is recorded.
        if (!imageView.isFocused()) {
            this.activity.clearFocus();
            this.activity.focusedView = v;
            imageView.takeFocus();
        }
        // True consumes the long press.
        return true;
    }
}
