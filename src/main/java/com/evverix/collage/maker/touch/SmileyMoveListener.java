/*
 * Moves the smiley during a move gesture by adding the detector's focus shift, clamped to 30
 * pixels per axis per event, to the SmileyHolder's left and top. The holder is reached through the
 * owning SmileyTouchListener's layout field.
 */
package com.evverix.collage.maker.touch;

import android.graphics.PointF;

import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.MoveGestureListener;
import com.evverix.collage.maker.models.SmileyHolder;

class SmileyMoveListener extends MoveGestureListener {
    final SmileyTouchListener owner;

    SmileyMoveListener(SmileyTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF detla = detector.getFocusDelta();
        SmileyHolder photoHolder = owner.layout.getSmileyHolder();
        int left = (int) photoHolder.getLeft();
        int top = (int) photoHolder.getTop();

        // a sanity test for the delta
        if (detla.x > 30)
            detla.x = 30;
        if (detla.y > 30)
            detla.y = 30;

        if (detla.x < -30)
            detla.x = -30;
        if (detla.y < -30)
            detla.y = -30;

        // Positions are truncated to int before and after the addition, so a left of 10.7 with a
        // shift of 2.9 becomes 10 + 2.9, stored as 12.
        int newLeft = (int) (left + detla.x);
        int newTop = (int) (top + detla.y);

        photoHolder.setLeft(newLeft);
        photoHolder.setTop(newTop);

        return true;
    }
}
