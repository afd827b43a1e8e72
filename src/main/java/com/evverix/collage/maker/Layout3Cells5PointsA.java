/*
 * Splits the collage into three triangles: one on the top edge, one on the left edge and the whole
 * lower-right half. The first two meet at the centre point.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells5PointsA implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below five.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{1, 3, 4});
        collage.buildPiece(2, new int[]{0, 2, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // Integer division rounds down, so a 1001 by 801 collage puts the centre at (500, 400).
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, width, height);
        collage.setPoint(4, 0, height);
    }

}
