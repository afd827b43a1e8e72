/*
 * No-op RotateListener. It starts every rotation, consumes no update, so the detector keeps
 * measuring from the last stored event, and does nothing at the end.
 */
package com.evverix.collage.maker.gesture;

public class RotateGestureListener
    implements RotateListener
{

    @Override
    public boolean onRotate(RotateGestureDetector rotategesturedetector)
    {
        return false;
    }

    @Override
    public boolean onRotateBegin(RotateGestureDetector rotategesturedetector)
    {
        return true;
    }

    @Override
    public void onRotateEnd(RotateGestureDetector rotategesturedetector)
    {
    }

    public RotateGestureListener()
    {
    }
}
