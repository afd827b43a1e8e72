/*
 * Divides the collage into a right triangle with its tip at the centre and two four-sided cells to
 * its left. The line from the middle of the left edge to the centre splits the two cells.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsD implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{1, 4, 2});
        collage.buildPiece(2, new int[]{3, 2, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // Point 2 is a corner of all three pieces.
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, 0, height / 2);
        collage.setPoint(4, width, height);
        collage.setPoint(5, 0, height);
    }

}
