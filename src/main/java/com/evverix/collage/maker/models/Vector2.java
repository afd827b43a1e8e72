package com.evverix.collage.maker.models;

/**
 * A point or direction with float coordinates, used by the polygon outline maths.
 */
public class Vector2 {
	public float x;
	public float y;

	public Vector2(float x, float y) {
		this.x = x;
		this.y = y;
	}

	@Override
	public String toString() {
		// Formats x 1.5, y 2 as "(1.5, 2.0)".
		return "(" + x + ", " + y + ")";
	}
}
