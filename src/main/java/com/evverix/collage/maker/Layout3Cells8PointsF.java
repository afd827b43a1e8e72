/*
 * Cuts the collage into three strips whose dividers both shift right toward the bottom, so the
 * middle strip is a parallelogram.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells8PointsF implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width/5, 0);
        // For a width of 1000 the middle strip is 200 to 600 on top and 400 to 800 below, 400 wide
        // at both ends.
        collage.setPoint(2, width*3/5, 0);
        collage.setPoint(3, width, 0);
        collage.setPoint(4, width, height);
        collage.setPoint(5, width*4/5, height);
        collage.setPoint(6, width*2/5, height);
        collage.setPoint(7, 0, height);
    }

}
