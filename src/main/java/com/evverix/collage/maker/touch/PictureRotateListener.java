/*
 * Turns the layout's picture during a two-finger rotation. Each rotate event subtracts the
 * detector's degree delta from the MageLayout view's own rotation and stores the result on the
 * PictureHolder.
 */
package com.evverix.collage.maker.touch;

import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureListener;
import com.evverix.collage.maker.views.MageLayout;

class PictureRotateListener extends RotateGestureListener {
    final PictureTouchListener owner;

    PictureRotateListener(PictureTouchListener pictureTouchListener) {
        this.owner = pictureTouchListener;
    }

    @Override
    public boolean onRotate(RotateGestureDetector detector) {
        MageLayout layout = owner.layout;
        float rot = layout.getRotation();
        float detRot = detector.getRotationDegreesDelta();
        float newRot = rot - detRot;
        layout.getPictureHolder().setRotation(newRot);
        return true;
    }
}
