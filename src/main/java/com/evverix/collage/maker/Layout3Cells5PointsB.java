/*
 * Cuts the collage into a top triangle and a right triangle that meet at the centre, plus the
 * lower-left half below the top-left to bottom-right diagonal.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells5PointsB implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below five.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{1, 3, 2});
        // The centre point 2 is a corner of the other two pieces but not of this one.
        collage.buildPiece(2, new int[]{0, 3, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, width, height);
        collage.setPoint(4, 0, height);
    }

}
