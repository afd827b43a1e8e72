/*
 * Handles a long press on a collage image by switching its touch handling. In drag mode, a
 * PictureTouchListener built on the parent layout receives the touches. Otherwise the image
 * receives its own touches. If the pressed image is not already focused, it becomes the activity's
 * focused view.
 */
package com.evverix.collage.maker;

import android.view.View;

import com.evverix.collage.maker.touch.PictureTouchListener;
import com.evverix.collage.maker.views.MageImageView;
import com.evverix.collage.maker.views.MageLayout;

class ImageLongClickListener implements View.OnLongClickListener {

    final CollageBookEditorActivity activity;

    ImageLongClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onLongClick(View v) {
        MageImageView mageImageView = (MageImageView) v;
        // a long press toggles the image between dragging and its own touch handling
        if (mageImageView.isDragging()) {
            mageImageView.setDragging(false);
            mageImageView.setOnTouchListener(mageImageView);
            mageImageView.invalidate();
        } else {
            mageImageView.setDragging(true);
            // Drag mode needs the parent, so the image must sit directly in a MageLayout or this
            // cast throws.
            MageLayout mageLayout = (MageLayout)v.getParent();
            v.setOnTouchListener(new PictureTouchListener(mageLayout));
            mageImageView.invalidate();
        }
        if (!mageImageView.isFocused()) {
            this.activity.clearFocus();
            this.activity.focusedView = v;
            mageImageView.takeFocus();
        }
        // Returning true consumes the long press, so Android runs no further long-click handling.
        return true;
    }

}
