package com.evverix.collage.maker.listeners;

import com.evverix.collage.maker.models.Collage;

/**
 * The shape of a collage template: where its points lie and which points bound each piece.
 */
public interface TemplateGeometry {

	/**
	 * Pieces refer to points by index, and placePoints sets where those points lie.
	 */
	public void buildPieces(Collage collage);

    public void placePoints(Collage collage);

}
