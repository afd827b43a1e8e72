/*
 * Cuts the collage into a band slanting from the top-right corner and right middle down to the
 * left middle and bottom-left corner, with a triangle above and below.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsG implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 3});
        collage.buildPiece(1, new int[]{1, 2, 5, 3});
        collage.buildPiece(2, new int[]{2, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // Points 2 and 3 share the y value height/2, which keeps the band's sides 1-3 and 2-5
        // parallel.
        collage.setPoint(2, width, height/2);
        collage.setPoint(3, 0, height/2);
        collage.setPoint(4, width, height);
        collage.setPoint(5, 0, height);
    }

}
