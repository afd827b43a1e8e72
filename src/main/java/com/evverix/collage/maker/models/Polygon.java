/*
 * Tests whether a point lies inside a polygon of straight edges that PolygonBuilder assembles.
 * contains first rejects any point outside the bounding box. It then draws a segment from just
 * left of the box to the point and counts how many edges that segment crosses. Each crossing is
 * found by solving the two lines' slope-intercept equations and checking that the hit lies within
 * both segments' extents.
 */
package com.evverix.collage.maker.models;

import java.util.List;

public class Polygon {
	private final List<Segment> edges;
	private final Bounds bounds;

	Polygon(List<Segment> edges, Bounds b) {
		this.edges = edges;
		this.bounds = b;
	}
	
	public static PolygonBuilder builder() {
    	return new PolygonBuilder();
    }
	
	// Returns whether the two segments cross each other.
	private boolean intersects(Segment t1, Segment t2) {
		float x, y;
		Vector2 intersection = null;
		boolean v1 = t1.isVertical();
		boolean v2 = t2.isVertical();
		
		// If neither are vertical
		if (!v1 && !v2) { 
			// Parallel pairs and pairs where both segments are vertical are counted as not
			// crossing.
			if (t1.getSlope() - t2.getSlope() == 0) return false; // parallel lines
		
			x = (t2.getIntercept() - t1.getIntercept()) / ((t1.getSlope()) - t2.getSlope());
			y = t2.getIntercept() + t2.getSlope() * x;
			intersection = new Vector2(x, y);
			
		} else if (v1 && !v2) { // if segment 1 is vertical, and 2 is not
			
			// The vertical segment fixes x, and the other segment's line equation then gives y at
			// that x.
			x = t1.getStart().x;
			y = t2.getIntercept() + t2.getSlope() * x;
			intersection = new Vector2(x, y);
		} else if (!v1 && v2) {
			x = t2.getStart().x;
			y = t1.getIntercept() + t1.getSlope() * x;
			intersection = new Vector2(x, y);
		} else {
			return false;
		}
		
		return t2.containsPoint(intersection) && t1.containsPoint(intersection);
	}
	
	/**
	 * The ray starts at minY, one hundredth of the box width left of minX, so it begins outside
	 * the polygon. For a box from x 0 to 100 it starts at (-1, minY).
	 */
	private Segment rayFrom(Vector2 point) {
		float inc = (bounds.maxX - bounds.minX) / 100;
		
		Vector2 start = new Vector2(bounds.minX - inc, bounds.minY);
		return new Segment(start, point);
	} 
	
	private boolean inBounds(Vector2 point) {
		if (point.x < bounds.minX) return false;
		if (point.x > bounds.maxX) return false;
		if (point.y < bounds.minY) return false;
		if (point.y > bounds.maxY) return false;
		return true;
	}
	
	// Ray casting: an odd number of edge crossings means the point is inside.
	public boolean contains(Vector2 point) {
		if (!inBounds(point)) {
			return false;
		}
		
		Segment ray = rayFrom(point);
		int total = 0;
		for (Segment edge : edges) {
			if (intersects(ray, edge)) {
				total++;
			}
		}
		
		return total % 2 == 1;
	}

}
