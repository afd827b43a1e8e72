/*
 * Resizes text during a pinch by multiplying the TextSticker's text size rather than a scale
 * value, so a size of 20 with a factor of 1.1 becomes 22.
 */
package com.evverix.collage.maker.touch;

import android.view.ScaleGestureDetector;

import com.evverix.collage.maker.models.TextSticker;

class TextScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final TextTouchListener owner;

    TextScaleListener(TextTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float scaleFactor = detector.getScaleFactor();

        // Factors above 2 are dropped; returning false leaves the detector accumulating from its
        // earlier span until an event is handled.
        if (scaleFactor > 2) {
            return false;
        }
        TextSticker photoHolder = owner.sticker.getTextHolder();
        float textSize = photoHolder.getTextSize();
        textSize *= scaleFactor;
        photoHolder.setTextSize(textSize);
        return true;
    }
}
