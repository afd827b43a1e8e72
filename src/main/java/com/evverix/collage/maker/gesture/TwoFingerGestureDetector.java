package com.evverix.collage.maker.gesture;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.ViewConfiguration;

/**
 * Adds the vector from pointer 0 to pointer 1 for the previous and current events, plus a
 * screen-edge check.
 */
public abstract class TwoFingerGestureDetector extends
		BaseGestureDetector
{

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
	 * Returns 0 for an index at or past the pointer count. With a positive slop, isEdgeTouch then
	 * counts it as an edge touch.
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
		// Both the previous and the current event must carry at least two pointers for the indices
		// 0 and 1 read below.
		super.updateStateByEvent(motionevent);
		MotionEvent motionevent1 = mPrevEvent;
		mPrevRawX = -1.0F;
		mPrevRawY = -1.0F;
		float f = motionevent1.getX(0);
		float f1 = motionevent1.getY(0);
		float f2 = motionevent1.getX(1);
		float f3 = motionevent1.getY(1);
		// For example, pointers at (100,100) and (200,150) give the vector (100,50).
		mPrevVectorX = f2 - f;
		mPrevVectorY = f3 - f1;
		float f4 = motionevent.getX(0);
		float f5 = motionevent.getY(0);
		float f6 = motionevent.getX(1);
		float f7 = motionevent.getY(1);
		mCurrVectorX = f6 - f4;
		mCurrVectorY = f7 - f5;
	}

	// True when either of the first two pointers lies within the edge slop of the screen
	protected boolean isEdgeTouch(MotionEvent motionevent)
	{
		DisplayMetrics displaymetrics = mContext.getResources()
				.getDisplayMetrics();
		int i = displaymetrics.widthPixels;
		int j = displaymetrics.heightPixels;
		// Edges are recomputed from the current display metrics on every call, so orientation
		// changes are picked up. For example, a width of 1080 with slop 24 puts the right edge at
		// 1056.
		mRightSlopEdge = (float) i - mEdgeSlop;
		mBottomSlopEdge = (float) j - mEdgeSlop;
		float f = mEdgeSlop;
		float f1 = mRightSlopEdge;
		float f2 = mBottomSlopEdge;
		float f3 = motionevent.getRawX();
		float f4 = motionevent.getRawY();
		float f5 = getPointerX(motionevent, 1);
		float f6 = getPointerY(motionevent, 1);
		boolean flag = f3 < f || f4 < f || f3 > f1 || f4 > f2;
		boolean flag1 = false;
		if (f5 < f)
			flag1 = true;
		if (f6 < f)
			flag1 = true;
		if (f5 > f1)
			flag1 = true;
		if (f6 > f2)
			flag1 = true;
		if (flag || flag1)
			return true;
		else
			return false;
	}
}
