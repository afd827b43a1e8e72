/*
 * Reports two-finger rotation as the change in angle of the vector from pointer 0 to pointer 1. A
 * second finger going down starts tracking, and unless a pointer is near the screen edge,
 * onRotateBegin decides whether the gesture is in progress. While it is, each move updates the
 * vectors and moves the previous event forward only when onRotate returns true. A lifted pointer
 * or a cancel ends the gesture.
 */
package com.evverix.collage.maker.gesture;

import android.content.Context;
import android.view.MotionEvent;

public class RotateGestureDetector extends TwoFingerGestureDetector
{

    private final RotateListener mListener;
    /**
     * Marks a start that touched the screen edge. reset clears it.
     */
    private boolean mSloppyGesture;

    public RotateGestureDetector(Context context, RotateListener rotatelistener)
    {
        super(context);
        mListener = rotatelistener;
    }

    @Override
    protected void reset()
    {
        super.reset();
        mSloppyGesture = false;
    }

    @Override
    protected void handleStartEvent(int i, MotionEvent motionevent)
    {
        switch(i)
        {
        default:
            break;

        case MotionEvent.ACTION_MOVE:
            if(mSloppyGesture)
            {
                // A start flagged as an edge touch is re-checked on each following move, and begins
                // once both pointers are clear of the edge.
                mSloppyGesture = isEdgeTouch(motionevent);
                if(!mSloppyGesture)
                    mGestureInProgress = mListener.onRotateBegin(this);
            }
            break;

        case MotionEvent.ACTION_POINTER_DOWN:
            reset();
            mPrevEvent = MotionEvent.obtain(motionevent);
            mTimeDelta = 0L;
            updateStateByEvent(motionevent);
            // A touch near the screen edge marks the gesture as sloppy. A sloppy gesture does not
            // begin yet, so it gets neither rotate callbacks nor onRotateEnd.
            mSloppyGesture = isEdgeTouch(motionevent);
            if(!mSloppyGesture)
                mGestureInProgress = mListener.onRotateBegin(this);
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // A lifted pointer before the gesture starts does nothing in either branch.
            if(!mSloppyGesture)
                break;
        }
    }

    /**
     * Angle of the previous vector minus the angle of the current one, in degrees. For example, a
     * previous vector (1,0) at 0 rad and a current one (0,1) at π/2 give -90.
     */
    public float getRotationDegreesDelta()
    {
        double d = Math.atan2(mPrevVectorY, mPrevVectorX);
        return (float)((d - Math.atan2(mCurrVectorY, mCurrVectorX)) * 180.0 / Math.PI);
    }

    @Override
    protected void handleInProgressEvent(int i, MotionEvent motionevent)
    {
        switch(i)
        {
        default:
            break;

        case MotionEvent.ACTION_MOVE:
            updateStateByEvent(motionevent);
            // Same pressure filter as a drag. If onRotate returns false, the old event is kept and
            // the next delta is measured from its vector.
            if(mCurrPressure / mPrevPressure > 0.67F && mListener.onRotate(this))
            {
                // Not null-checked, because POINTER_DOWN always stores mPrevEvent before the
                // gesture can begin.
                mPrevEvent.recycle();
                mPrevEvent = MotionEvent.obtain(motionevent);
            }
            break;

        case MotionEvent.ACTION_POINTER_UP:
            // The lifting event still includes both pointers, so the last vectors are updated
            // before onRotateEnd.
            updateStateByEvent(motionevent);
            if(!mSloppyGesture)
                mListener.onRotateEnd(this);
            reset();
            break;

        case MotionEvent.ACTION_CANCEL:
            // A cancel ends the gesture without updating the vectors.
            if(!mSloppyGesture)
                mListener.onRotateEnd(this);
            reset();
            break;
        }
    }
}
