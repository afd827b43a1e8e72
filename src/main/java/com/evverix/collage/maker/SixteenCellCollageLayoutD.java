/*
 * Places two stacked cells one third wide at the top left and a large piece filling the rest of
 * the upper two thirds. Beneath them runs a band of four equal quarter-width cells. placePoints
 * derives sixteen points from the collage size, and buildPieces names each rectangle by its corner
 * indexes, top-left first and clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SixteenCellCollageLayoutD
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        collage.buildPiece(1, new int[]{4, 3, 8, 10});
        collage.buildPiece(2, new int[]{1, 2, 5, 8});
        collage.buildPiece(3, new int[]{10, 9, 14, 15});
        collage.buildPiece(4, new int[]{9, 7, 13, 14});
        collage.buildPiece(5, new int[]{7, 6, 12, 13});
        collage.buildPiece(6, new int[]{6, 5, 11, 12});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 3, 0);
        collage.setPoint(2, w, 0);

        collage.setPoint(3, w / 3, h / 3);
        collage.setPoint(4, 0, h / 3);

        collage.setPoint(5, w, h * 2 / 3);
        collage.setPoint(6, w * 3 / 4, h * 2 / 3);
        collage.setPoint(7, w / 2, h * 2 / 3);
        // Point 8 lies on the band's top edge between points 9 and 7 and is a corner only of the
        // upper pieces; at 1200x900 it is (400, 600).
        collage.setPoint(8, w / 3, h * 2 / 3);
        collage.setPoint(9, w / 4, h * 2 / 3);
        collage.setPoint(10, 0, h * 2 / 3);

        collage.setPoint(11, w, h);
        collage.setPoint(12, w * 3 / 4, h);
        collage.setPoint(13, w / 2, h);
        collage.setPoint(14, w / 4, h);
        collage.setPoint(15, 0, h);
    }
}
