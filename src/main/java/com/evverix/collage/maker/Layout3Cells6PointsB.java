/*
 * Divides the collage into a top triangle pointing down to the centre and two four-sided cells
 * below it. The two cells share the line from the centre to the bottom middle.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsB implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{1, 3, 4, 2});
        collage.buildPiece(2, new int[]{0, 2, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, width, height);
        // Point 4 appears in both lower cells, so their shared side is one exact line.
        collage.setPoint(4, width / 2, height);
        collage.setPoint(5, 0, height);
    }

}
