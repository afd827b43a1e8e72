/*
 * Holds a rotation angle, an index and a position copied from a PointF into two floats;
 * getPosition builds a fresh PointF on each call.
 */
package com.evverix.collage.maker.views;

import android.graphics.PointF;

import java.io.Serializable;

public class AnchorPoint
		implements Serializable
{

	private float x;
	private float y;
	private float rotation;
	private int index;

	public AnchorPoint(float f, PointF pointf, int i)
	{
		rotation = f;
		x = pointf.x;
		y = pointf.y;
		index = i;
	}

	public float getRotation()
	{
		return rotation;
	}

	public PointF getPosition()
	{
		return new PointF(x, y);
	}

	public int getIndex()
	{
		return index;
	}
}
