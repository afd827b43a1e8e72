/*
 * Scales the smiley during a pinch by multiplying the SmileyHolder's scale by the detector's
 * factor.
 */
package com.evverix.collage.maker.touch;

import android.view.ScaleGestureDetector;

import com.evverix.collage.maker.models.SmileyHolder;

class SmileyScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final SmileyTouchListener owner;

    SmileyScaleListener(SmileyTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float sf = detector.getScaleFactor();
        // A factor above 2 is dropped without changing the scale; returning false tells
        // ScaleGestureDetector the event was not handled, so it keeps measuring from the earlier
        // span.
        if (sf > 2) {
            return false;
        }
        SmileyHolder photoHolder = owner.layout.getSmileyHolder();
        float scale = photoHolder.getScale();
        scale *= sf;
        photoHolder.setScale(scale);
        return true;
    }
}
