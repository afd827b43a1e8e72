/*
 * Adds to the base detector the vector from pointer 0 to pointer 1 for both the previous and
 * current events, and a test for touches inside the system edge slop of the screen.
 * updateStateByEvent needs both events to carry at least two pointers. isEdgeTouch reads the
 * display size on every call, so a size change is picked up.
 */
package com.evverix.collage.maker.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

public abstract class TwoFingerGestureDetector extends
		BaseGestureDetector
{

	/**
	 * Edge slop from ViewConfiguration, already scaled to pixels for the device.
	 */
	private final float mEdgeSlop;
	private float mRightSlopEdge;
	private float mBottomSlopEdge;
	protected float mPrevVectorX;
	protected float mPrevVectorY;
	protected float mCurrVectorX;
	protected float mCurrVectorY;
	private float mPrevRawX;
	private float mPrevRawY;

	public TwoFingerGestureDetector(Context context)
	{
		super(context);
		ViewConfiguration viewconfiguration = ViewConfiguration.get(context);
		mEdgeSlop = viewconfiguration.getScaledEdgeSlop();
	}

	/**
	 * Adds the difference between pointer 0's view and raw X to pointer i's X. An index at or past
	 * the pointer count returns 0.
	 */
	protected static float getPointerX(MotionEvent motionevent, int i)
	{
		float f = motionevent.getX() - motionevent.getRawX();
		if (i < motionevent.getPointerCount())
			return f + motionevent.getX(i);
		else
			return 0.0F;
	}

	protected static float getPointerY(MotionEvent motionevent, int i)
	{
		float f = motionevent.getY() - motionevent.getRawY();
		if (i < motionevent.getPointerCount())
			return f + motionevent.getY(i);
		else
			return 0.0F;
	}

	@Override
	protected void updateStateByEvent(MotionEvent motionevent)
	{
		super.updateStateByEvent(motionevent);
		MotionEvent motionevent1 = mPrevEvent;
		mPrevRawX = -1.0F;
		mPrevRawY = -1.0F;
		// Index 1 is read with no count check, so an event with one pointer makes getX throw.
		float prevX0 = motionevent1.getX(0);
		float prevY0 = motionevent1.getY(0);
		float prevX1 = motionevent1.getX(1);
		float prevY1 = motionevent1.getY(1);
		// For example, previous pointers at (100,100) and (200,100) give the vector (100,0).
		mPrevVectorX = prevX1 - prevX0;
		mPrevVectorY = prevY1 - prevY0;
		float currX0 = motionevent.getX(0);
		float currY0 = motionevent.getY(0);
		float currX1 = motionevent.getX(1);
		float currY1 = motionevent.getY(1);
		mCurrVectorX = currX1 - currX0;
		mCurrVectorY = currY1 - currY0;
	}

	// True when either of the first two pointers lies within the edge slop of the screen
	protected boolean isEdgeTouch(MotionEvent motionevent)
	{
		DisplayMetrics metrics = mContext.getResources()
				.getDisplayMetrics();
		int screenWidth = metrics.widthPixels;
		int screenHeight = metrics.heightPixels;
		// The right and bottom limits are the screen size minus the slop, recomputed here on each
		// call.
		mRightSlopEdge = screenWidth - mEdgeSlop;
		mBottomSlopEdge = screenHeight - mEdgeSlop;
		float slop = mEdgeSlop;
		float rightEdge = mRightSlopEdge;
		float bottomEdge = mBottomSlopEdge;
		float rawX = motionevent.getRawX();
		float rawY = motionevent.getRawY();
		// With a single pointer, these read 0. That is below a positive slop, so the event counts
		// as an edge touch.
		float pointer1X = getPointerX(motionevent, 1);
		float pointer1Y = getPointerY(motionevent, 1);
		// Pointer 0 is tested with the event's raw coordinates against all four edges.
		boolean firstPointerAtEdge = rawX < slop || rawY < slop || rawX > rightEdge || rawY > bottomEdge;
		boolean secondPointerAtEdge = false;
		if (pointer1X < slop)
			secondPointerAtEdge = true;
		if (pointer1Y < slop)
			secondPointerAtEdge = true;
		if (pointer1X > rightEdge)
			secondPointerAtEdge = true;
		if (pointer1Y > bottomEdge)
			secondPointerAtEdge = true;
		if (firstPointerAtEdge || secondPointerAtEdge)
			return true;
		else
			return false;
	}
}
