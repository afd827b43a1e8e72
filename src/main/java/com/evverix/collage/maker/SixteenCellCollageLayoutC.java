/*
 * Places a large piece two thirds wide and two thirds tall at the top left, with two stacked cells
 * to its right. Beneath them runs a band of four equal quarter-width cells. placePoints derives
 * sixteen points from the collage size, and buildPieces lists each rectangle's corners by index
 * from top-left clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SixteenCellCollageLayoutC
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 7, 10});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 5, 7});
        collage.buildPiece(3, new int[]{10, 9, 14, 15});
        collage.buildPiece(4, new int[]{9, 8, 13, 14});
        collage.buildPiece(5, new int[]{8, 6, 12, 13});
        collage.buildPiece(6, new int[]{6, 5, 11, 12});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w * 2 / 3, 0);
        collage.setPoint(2, w, 0);

        collage.setPoint(3, w, h / 3);
        collage.setPoint(4, w * 2 / 3, h / 3);

        collage.setPoint(5, w, h * 2 / 3);
        collage.setPoint(6, w * 3 / 4, h * 2 / 3);
        // Point 7 lies on the band's top edge between points 8 and 6 and is a corner only of the
        // upper pieces; at 1200x900 it is (800, 600).
        collage.setPoint(7, w * 2 / 3, h * 2 / 3);
        collage.setPoint(8, w / 2, h * 2 / 3);
        collage.setPoint(9, w / 4, h * 2 / 3);
        collage.setPoint(10, 0, h * 2 / 3);

        collage.setPoint(11, w, h);
        collage.setPoint(12, w * 3 / 4, h);
        collage.setPoint(13, w / 2, h);
        collage.setPoint(14, w / 4, h);
        collage.setPoint(15, 0, h);
    }
}
