/*
 * Stores a line segment together with its slope and y-intercept, worked out once in the
 * constructor, for Polygon's crossing test.
 */
package com.evverix.collage.maker.models;

public class Segment {
	private final Vector2 start;
	private final Vector2 end;
	
	/**
	 * Slope and intercept stay NaN for a vertical segment, where x does not change and no slope
	 * exists. Callers check isVertical before reading them.
	 */
	private float slope = Float.NaN;
	private float intercept = Float.NaN;
	private boolean vertical = false;
	
	public Segment(Vector2 start, Vector2 end) {
		this.start = start;
		this.end = end;
		
		if (this.end.x - this.start.x != 0) {
			slope = (this.end.y - this.start.y)/(this.end.x - this.start.x);
			// For a segment from (0,1) to (2,5), the slope is 4/2 = 2 and the intercept is 1 - 2*0
			// = 1.
			intercept = this.start.y - slope * this.start.x;
		} else {
			vertical = true;
		}
		
	}
	
	public boolean isVertical() {
		return vertical;
	}

	/**
	 * Tests only the segment's bounding box, including its ends. That is enough when the point is
	 * already known to lie on the segment's line.
	 */
	public boolean containsPoint(Vector2 point) {
		float maxX = start.x > end.x ? start.x : end.x;
		float minX = start.x < end.x ? start.x : end.x;
		float maxY = start.y > end.y ? start.y : end.y;
		float minY = start.y < end.y ? start.y : end.y;
		
		if (point.x >= minX && point.x <= maxX && point.y >= minY && point.y <= maxY) {
			return true;
		}
		
		return false;
	}
	
	public float getSlope() {
		return slope;
	}
	
	public float getIntercept() {
		return intercept;
	}
	
	public Vector2 getStart() {
		return start;
	}

	@Override
	public String toString() {
		return String.format("%s-%s", start.toString(), end.toString());
	}
}
