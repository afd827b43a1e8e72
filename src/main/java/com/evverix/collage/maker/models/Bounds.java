/*
 * Holds the lowest and highest x and y of a polygon's points.
 */
package com.evverix.collage.maker.models;

class Bounds {
	public float maxX = Float.NEGATIVE_INFINITY;
	public float minX = Float.NEGATIVE_INFINITY;
	public float maxY = Float.NEGATIVE_INFINITY;
	public float minY = Float.NEGATIVE_INFINITY;
}
