/*
 * Splits the collage into a left half and a right half, with the right half cut into a top quarter
 * and a bottom quarter.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells8PointsB implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below eight.
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        // Point 4, the centre, lies on the left half's right side but is a corner only of this
        // quarter and the next.
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 5, 6});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width/2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height/2);
        collage.setPoint(4, width/2, height/2);
        collage.setPoint(5, width, height);
        // Points 1, 4 and 6 all use width/2, which keeps the line between the halves vertical.
        collage.setPoint(6, width/2, height);
        collage.setPoint(7, 0, height);
    }

}
