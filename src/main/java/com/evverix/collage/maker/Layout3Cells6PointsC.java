/*
 * Divides the collage into a left triangle with its tip at the centre and two four-sided cells to
 * its right. The line from the centre to the middle of the right edge splits the two cells.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsC implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
        collage.buildPiece(2, new int[]{0, 3, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height / 2);
        // Point 3 is a corner of all three pieces.
        collage.setPoint(3, width / 2, height / 2);
        collage.setPoint(4, width, height);
        collage.setPoint(5, 0, height);
    }

}
