/*
 * Cuts the collage into the upper-right half above the top-left to bottom-right diagonal, plus a
 * bottom triangle and a left triangle that meet at the centre.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells5PointsD implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below five.
        collage.buildPiece(0, new int[]{0, 1, 3});
        collage.buildPiece(1, new int[]{2, 3, 4});
        collage.buildPiece(2, new int[]{0, 2, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // A 1000 by 600 collage puts the centre at (500, 300), the only point off the frame edges.
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, width, height);
        collage.setPoint(4, 0, height);
    }

}
