/*
 * Moves the text sticker during a move gesture by adding the detector's focus shift to the
 * TextSticker's left and top. The sticker is reached through the owning TextTouchListener's
 * sticker field.
 */
package com.evverix.collage.maker.touch;

import android.graphics.PointF;

import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.MoveGestureListener;
import com.evverix.collage.maker.models.TextSticker;

class TextMoveListener extends MoveGestureListener {
    final TextTouchListener owner;

    TextMoveListener(TextTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onMove(MoveGestureDetector detector) {
        PointF detla = detector.getFocusDelta();
        TextSticker photoHolder = owner.sticker.getTextHolder();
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

        // The shift is capped at 30 per axis and positions are truncated to int, so a left of 40.6
        // with a shift of -50 becomes 40 - 30 = 10.
        int newLeft = (int) (left + detla.x);
        int newTop = (int) (top + detla.y);
        photoHolder.setLeft(newLeft);
        photoHolder.setTop(newTop);
        return true;
    }

}
