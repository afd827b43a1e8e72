/*
 * Divides the collage into two four-sided cells that share the line from the top middle down to
 * the centre. Below them sits a triangle between the centre and both lower corners.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsA implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 3, 5});
        collage.buildPiece(1, new int[]{1, 2, 4, 3});
        // The triangle's two upper edges, 3-4 and 5-3, are the lower edges of the right and left
        // cells.
        collage.buildPiece(2, new int[]{3, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width/2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width/2, height/2);
        collage.setPoint(4, width, height);
        collage.setPoint(5, 0, height);
    }

}
