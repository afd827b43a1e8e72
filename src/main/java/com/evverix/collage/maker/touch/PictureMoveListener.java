/*
 * Moves the layout's picture by the focus shift that a MoveGestureDetector reports. Each axis is
 * clamped to at most 30 pixels either way per event, and the result is written as new left and top
 * values on the PictureHolder, which is reached through the owning PictureTouchListener's layout
 * field.
 */
package com.evverix.collage.maker.touch;

import android.graphics.PointF;

import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.MoveGestureListener;
import com.evverix.collage.maker.models.PictureHolder;

class PictureMoveListener extends MoveGestureListener {
    final PictureTouchListener owner;

    PictureMoveListener(PictureTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF delta = detector.getFocusDelta();
        PictureHolder photoHolder = owner.layout.getPictureHolder();
        float left = photoHolder.getLeft();
        float top = photoHolder.getTop();

        // a sanity test for the delta
        if (delta.x > 30)
            delta.x = 30;
        if (delta.y > 30)
            delta.y = 30;

        if (delta.x < -30)
            delta.x = -30;
        if (delta.y < -30)
            delta.y = -30;

        // A focus shift of (45, -12) is clamped to (30, -12), so a holder at (100, 200) moves to
        // (130, 188).
        float newLeft = left + delta.x;
        float newTop = top + delta.y;

        photoHolder.setLeft(newLeft);
        photoHolder.setTop(newTop);
        return true;
    }
}
