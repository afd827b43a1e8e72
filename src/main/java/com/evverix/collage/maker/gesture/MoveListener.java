/*
 * Callbacks for MoveGestureDetector. onMoveBegin's result starts the gesture, true from onMove
 * moves the reference event forward, and onMoveEnd follows UP or CANCEL.
 */
package com.evverix.collage.maker.gesture;

public interface MoveListener
{

    public abstract boolean onMove(MoveGestureDetector movegesturedetector);

    public abstract boolean onMoveBegin(MoveGestureDetector movegesturedetector);

    public abstract void onMoveEnd(MoveGestureDetector movegesturedetector);
}
