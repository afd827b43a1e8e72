/*
 * Fans the collage into three triangles from the middle of the bottom edge: a left one, a wide
 * middle one reaching both top corners, and a right one.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells5PointsE implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below five.
        collage.buildPiece(0, new int[]{0, 3, 4});
        collage.buildPiece(1, new int[]{0, 1, 3});
        collage.buildPiece(2, new int[]{1, 2, 3});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height);
        // Point 3 is a corner of every piece; a width of 1001 puts it at x = 500.
        collage.setPoint(3, width/2, height);
        collage.setPoint(4, 0, height);
    }

}
