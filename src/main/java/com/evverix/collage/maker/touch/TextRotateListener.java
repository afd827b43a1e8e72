/*
 * Rotates the text sticker by adding the negated rotate-detector delta to the TextSticker's
 * rotation, so a sticker at 0 degrees with a delta of 15 ends at -15.
 */
package com.evverix.collage.maker.touch;

import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureListener;
import com.evverix.collage.maker.models.TextSticker;

class TextRotateListener extends RotateGestureListener {
    final TextTouchListener owner;

    TextRotateListener(TextTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        TextSticker photoHolder = owner.sticker.getTextHolder();
        float rotation = photoHolder.getRotation();
        float deltaRotation = -detector.getRotationDegreesDelta();
        rotation += deltaRotation;
        photoHolder.setRotation(rotation);
        return true;
    }

}
