package com.evverix.collage.maker.models;

import com.evverix.collage.maker.xml.CollagePointSpec;

/**
 * Represents an X,Y point.
 * Usually part of a collage grid system.
 */
public class GridPoint{
	/**
	 * Coordinates are whole pixels; buildPiece reads them as ints.
	 */
	private int x,y;
	
	/**
	 * Create a new point with coordinates.
	 * Defaults to (0,0).
	 */
	public GridPoint(){
		x = 0;
		y = 0;
	}
	/**
	 * Create a point from serialized XML data.
	 * @param point
	 */
	public GridPoint(CollagePointSpec point){
		x = point.x;
		y = point.y;
	}
	
	/**
	 * Retrieve the X position of this grid point.
	 * @return 
	 */
	public int getX() {
		return x;
	}

	/**
	 * Associate an X position. 
	 * @param x
	 * @return This object.
	 */
	public GridPoint setX(int x) {
		this.x = x;
		return this;
	}

	/**
	 * Retrieve the Y position of this grid point.
	 * @return 
	 */
	public int getY() {
		return y;
	}

	/**
	 * Associate an Y position. 
	 * @param y
	 * @return This object.
	 */
	public GridPoint setY(int y) {
		this.y = y;
		return this;
	}
}
