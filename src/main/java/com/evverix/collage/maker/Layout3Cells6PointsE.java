/*
 * Cuts the collage into a band slanting down to the right, from top-left and top-middle to
 * bottom-middle and bottom-right, with a triangle on each side.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsE implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 4, 5});
        collage.buildPiece(1, new int[]{0, 1, 3, 4});
        collage.buildPiece(2, new int[]{1, 2, 3});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width/2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height);
        // A width of 1001 puts points 1 and 4 at x = 500, making the band 500 wide on top and 501
        // below.
        collage.setPoint(4, width/2, height);
        collage.setPoint(5, 0, height);
    }

}
