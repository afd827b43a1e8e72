/*
 * Base for touch gesture detectors. onTouchEvent sends each masked action to handleStartEvent
 * until a subclass sets mGestureInProgress, and to handleInProgressEvent after that. The class
 * keeps copies of the previous and current events, their pressures and the time between them.
 * Subclasses refresh these through updateStateByEvent, choose when to move mPrevEvent forward, and
 * clear everything through reset.
 */
package com.evverix.collage.maker.gesture;

import android.content.Context;
import android.view.MotionEvent;
import android.view.View;

public abstract class BaseGestureDetector
{

    protected final Context mContext;
    /**
     * Picks which handler gets each event. Subclasses set it, and reset clears it.
     */
    protected boolean mGestureInProgress;
    protected MotionEvent mExtraEvent;
    protected MotionEvent mPrevEvent;
    protected MotionEvent mCurrEvent;
    protected float mCurrPressure;
    protected float mPrevPressure;
    protected long mTimeDelta;
    protected View mView;

    public BaseGestureDetector(Context context)
    {
        mContext = context;
    }

    /**
     * Recycles each held event copy so it goes back to the MotionEvent pool, then ends the
     * gesture.
     */
    protected void reset()
    {
        if(mExtraEvent != null)
        {
            mExtraEvent.recycle();
            mExtraEvent = null;
        }
        if(mPrevEvent != null)
        {
            mPrevEvent.recycle();
            mPrevEvent = null;
        }
        if(mCurrEvent != null)
        {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        mGestureInProgress = false;
    }

    protected abstract void handleStartEvent(int i, MotionEvent motionevent);

    protected void updateStateByEvent(MotionEvent motionevent)
    {
        // Reads the previous event before the current one is replaced. mPrevEvent is not changed
        // here.
        MotionEvent motionevent1 = mPrevEvent;
        if(mCurrEvent != null)
        {
            mCurrEvent.recycle();
            mCurrEvent = null;
        }
        // Copies the event because the caller's instance may be reused after dispatch.
        mCurrEvent = MotionEvent.obtain(motionevent);
        if(motionevent1 == null)
        {
            mTimeDelta = 0L;
            // With no previous event, the previous pressure is 0.1 rather than 0, so the ratio
            // mCurrPressure / mPrevPressure stays finite. For example, a current pressure of 0.5
            // gives a ratio of 5.
            mPrevPressure = 0.1F;
        } else
        {
            mTimeDelta = motionevent.getEventTime() - motionevent1.getEventTime();
            mPrevPressure = motionevent1.getPressure(motionevent1.getActionIndex());
        }
        mCurrPressure = motionevent.getPressure(motionevent.getActionIndex());
    }

    public boolean onTouchEvent(MotionEvent motionevent, View view)
    {
        // Stored for subclasses that need the view, such as for its screen location.
        mView = view;
        // Masking drops the pointer-index bits, so a second or third finger going down both give
        // ACTION_POINTER_DOWN.
        int i = motionevent.getAction() & MotionEvent.ACTION_MASK;
        if(!mGestureInProgress)
        {
            handleStartEvent(i, motionevent);
        } else
        {
            handleInProgressEvent(i, motionevent);
        }
        // Claims every event, whatever the handlers did.
        return true;
    }

    protected abstract void handleInProgressEvent(int i, MotionEvent motionevent);
}
