/*
 * Tracks a drag by the average screen position of all pointers. ACTION_DOWN stores the event as
 * the previous one. The first ACTION_MOVE asks onMoveBegin whether to start. After that, each move
 * measures the focus delta from the stored previous event, which moves forward only when onMove
 * returns true, so unconsumed movement builds up into the next delta. UP or CANCEL calls onMoveEnd
 * and then reset.
 */
package com.evverix.collage.maker.gesture;

import android.content.Context;
import android.graphics.PointF;
import android.view.MotionEvent;

public class MoveGestureDetector extends BaseGestureDetector
{

    /**
     * Static and shared by all instances. It is returned from getFocusDelta, so changing it would
     * change it everywhere.
     */
    private static final PointF ZERO_POINT = new PointF();
    private final MoveListener mListener;
    private PointF mCurrFocusInternal;
    private PointF mPrevFocusInternal;
    /**
     * Running total of deltas since construction. reset does not clear it.
     */
    private PointF mFocusSumExternal;
    private PointF mFocusDeltaExternal;

    public MoveGestureDetector(Context context, MoveListener movelistener)
    {
        super(context);
        mFocusSumExternal = new PointF();
        mFocusDeltaExternal = new PointF();
        mListener = movelistener;
    }

    /**
     * Averages pointer positions offset by the view's screen location, and gives (0,0) for a null
     * event. For a view at (100,200) with pointers at (10,20) and (30,40), the result is
     * (120,230).
     */
    private PointF getFocusPoint(MotionEvent motionevent)
    {
        if(motionevent == null)
            return new PointF(0.0F, 0.0F);
        float sumX = 0.0F;
        float sumY = 0.0F;
        int pointerCount = motionevent.getPointerCount();
        for(int pointerIndex = 0; pointerIndex < pointerCount; pointerIndex++)
        {
            // Needs mView, which onTouchEvent sets before any handler runs.
            int viewLocation[] = new int[2];
            mView.getLocationOnScreen(viewLocation);
            sumX += viewLocation[0] + motionevent.getX(pointerIndex);
            sumY += viewLocation[1] + motionevent.getY(pointerIndex);
        }

        return new PointF(sumX / pointerCount, sumY / pointerCount);
    }

    @Override
    protected void handleStartEvent(int i, MotionEvent motionevent)
    {
        switch(i)
        {
        default:
            break;

        case MotionEvent.ACTION_MOVE:
            mGestureInProgress = mListener.onMoveBegin(this);
            break;

        case MotionEvent.ACTION_DOWN:
            // Recycles copies left from an earlier gesture before storing new ones.
            reset();
            mPrevEvent = MotionEvent.obtain(motionevent);
            mTimeDelta = 0L;
            // Previous and current are the same event here, so the first delta is (0,0).
            updateStateByEvent(motionevent);
            break;
        }
    }

    @Override
    protected void updateStateByEvent(MotionEvent motionevent)
    {
        boolean pointerCountChanged = true;
        super.updateStateByEvent(motionevent);
        MotionEvent motionevent1 = mPrevEvent;
        mCurrFocusInternal = getFocusPoint(motionevent);
        mPrevFocusInternal = getFocusPoint(motionevent1);
        try
        {
            if(motionevent1.getPointerCount() == motionevent.getPointerCount())
                pointerCountChanged = false;
        } catch(NullPointerException ignored)
        {
            // No previous event: treated like a change of pointer count
        }
        // When a finger is added or lifted, the average jumps. The delta is zeroed so that jump is
        // not reported as movement.
        mFocusDeltaExternal = pointerCountChanged ? ZERO_POINT : new PointF(mCurrFocusInternal.x - mPrevFocusInternal.x, mCurrFocusInternal.y - mPrevFocusInternal.y);
        mFocusSumExternal.x += mFocusDeltaExternal.x;
        mFocusSumExternal.y += mFocusDeltaExternal.y;
    }

    /**
     * May return the shared ZERO_POINT instance.
     */
    public PointF getFocusDelta()
    {
        return mFocusDeltaExternal;
    }

    @Override
    protected void handleInProgressEvent(int i, MotionEvent motionevent)
    {
        switch(i)
        {
        default:
            break;

        case MotionEvent.ACTION_UP:
        case MotionEvent.ACTION_CANCEL:
            mListener.onMoveEnd(this);
            reset();
            break;

        case MotionEvent.ACTION_MOVE:
            updateStateByEvent(motionevent);
            // Skips moves whose pressure falls to 67% or less of the previous one. For example,
            // 0.6 then 0.3 gives a ratio of 0.5, so onMove is not called and the previous event
            // stays, and the next delta is measured from it.
            if(mCurrPressure / mPrevPressure > 0.67F && mListener.onMove(this))
            {
                if(mPrevEvent != null)
                    mPrevEvent.recycle();
                mPrevEvent = MotionEvent.obtain(motionevent);
            }
            break;
        }
    }
}
