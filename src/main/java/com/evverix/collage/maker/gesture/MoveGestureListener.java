/*
 * No-op MoveListener. It starts every move it is offered, consumes no update because onMove
 * returns false and the detector keeps its previous event, and ignores the end.
 */
package com.evverix.collage.maker.gesture;

public class MoveGestureListener
    implements MoveListener
{

    @Override
    public boolean onMove(MoveGestureDetector movegesturedetector)
    {
        return false;
    }

    @Override
    public boolean onMoveBegin(MoveGestureDetector movegesturedetector)
    {
        return true;
    }

    @Override
    public void onMoveEnd(MoveGestureDetector movegesturedetector)
    {
    }

    public MoveGestureListener()
    {
    }
}
