/*
 * Collects points in order, adding an edge from each new point back to the one before and growing
 * the bounding box as it goes. close or build adds the closing edge from the last point to the
 * first, and both require at least three points. build hands the edge list and the bounds to a new
 * Polygon.
 */
package com.evverix.collage.maker.models;

import java.util.ArrayList;
import java.util.List;

public class PolygonBuilder {
	private List<Vector2> points = new ArrayList<Vector2>();
	private List<Segment> edges = new ArrayList<Segment>();
	private Bounds bounds = null;
	
	private boolean first = true, closed = false;
	
	/**
	 * The first point sets all four limits, and each later point moves only the limits it passes.
	 */
	private void expandBounds(Vector2 point) {
		if (first) {
			bounds = new Bounds();
			bounds.maxX = point.x;
	 		bounds.minX = point.x;
			bounds.maxY = point.y;
			bounds.minY = point.y;
			first = false;
			
			
		} else {
			if (point.x > bounds.maxX) bounds.maxX = point.x;
			else if (point.x < bounds.minX) bounds.minX = point.x;
			
			if (point.y > bounds.maxY) bounds.maxY = point.y;
			else if (point.y < bounds.minY) bounds.minY = point.y;
		}
		
	}
	
	private void validate() {
		if (points.size() < 3) {
			throw new RuntimeException("Polygon must have at least 3 points");
		}
	}

	/**
	 * Adds the closing edge now and marks the builder closed, so a later build adds no second
	 * closing edge.
	 */
	public PolygonBuilder close() {
		validate();
		Segment edge = new Segment(points.get(points.size()-1), points.get(0));
		edges.add(edge);
		closed = true;
		return this;
	}
	
	public PolygonBuilder addPoint(Vector2 point) {
		if (closed) {
			points = new ArrayList<Vector2>();
			closed = false;
		}
		
		expandBounds(point);
		points.add(point);
		
		if (points.size() > 1) {
			Segment edge = new Segment(points.get(points.size()-2), point);
			edges.add(edge);
		}
		
		return this;
	}
	
	public Polygon build() {
		validate();
		
		// After close, the closing edge already exists, so build adds none.
		if (!closed) {
			// Connect last to first
			Segment edge = new Segment(points.get(points.size()-1), points.get(0));
			edges.add(edge);
		}
		
		return new Polygon(edges, bounds);
	}
}
