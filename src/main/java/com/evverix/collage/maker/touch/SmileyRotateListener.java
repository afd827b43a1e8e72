/*
 * Rotates the smiley by negating the rotate detector's degree delta and adding it to the
 * SmileyHolder's current rotation, so a holder at 30 degrees with a delta of 5 ends at 25.
 */
package com.evverix.collage.maker.touch;

import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureListener;
import com.evverix.collage.maker.models.SmileyHolder;

class SmileyRotateListener extends RotateGestureListener {
    final SmileyTouchListener owner;

    SmileyRotateListener(SmileyTouchListener owner) {
        this.owner = owner;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        SmileyHolder photoHolder = owner.layout.getSmileyHolder();
        float rotation = photoHolder.getRotation();
        float deltaRotation = -detector.getRotationDegreesDelta();
        rotation += deltaRotation;
        photoHolder.setRotation(rotation);
        return true;
    }

}
