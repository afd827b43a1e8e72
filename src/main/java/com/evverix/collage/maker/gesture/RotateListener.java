/*
 * Callbacks for RotateGestureDetector. onRotateBegin's result starts the gesture, true from
 * onRotate moves the reference event forward, and onRotateEnd follows a lifted pointer or cancel.
 */
package com.evverix.collage.maker.gesture;

public interface RotateListener
{

    public abstract boolean onRotate(RotateGestureDetector rotategesturedetector);

    public abstract boolean onRotateBegin(RotateGestureDetector rotategesturedetector);

    public abstract void onRotateEnd(RotateGestureDetector rotategesturedetector);
}
