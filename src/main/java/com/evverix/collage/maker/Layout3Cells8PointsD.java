/*
 * Cuts the collage into three horizontal bands with slanted dividers that spread apart toward the
 * right, so the middle band grows taller from left to right.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells8PointsD implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
        collage.buildPiece(2, new int[]{5, 4, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height/5);
        // For a height of 1000 the middle band is 400 to 600 on the left and 200 to 800 on the
        // right.
        collage.setPoint(3, 0, height*2/5);
        collage.setPoint(4, width, height*4/5);
        collage.setPoint(5, 0, height*3/5);
        collage.setPoint(6, width, height);
        collage.setPoint(7, 0, height);
    }

}
