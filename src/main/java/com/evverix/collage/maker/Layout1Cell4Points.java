package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

/**
 * A single piece covering the whole collage through its four corners.
 */
class Layout1Cell4Points implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The corners are listed clockwise from the top left, matching the point order set in
        // placePoints.
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        // The corners use the raw width and height with no division, so no rounding applies.
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height);
        collage.setPoint(3, 0, height);
    }

}
