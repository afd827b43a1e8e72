/*
 * Divides the collage into a top band of four equal cells, one third of the height. Below it sit a
 * large left piece two thirds wide and two stacked cells on the right. placePoints computes
 * sixteen points from the collage size, and buildPieces lists each rectangle's corners by index
 * from top-left clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SixteenCellCollageLayoutA
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 9, 10});
        collage.buildPiece(1, new int[]{1, 2, 8, 9});
        collage.buildPiece(2, new int[]{2, 3, 6, 8});
        collage.buildPiece(3, new int[]{3, 4, 5, 6});
        collage.buildPiece(4, new int[]{10, 7, 14, 15});
        collage.buildPiece(5, new int[]{7, 5, 11, 12});
        collage.buildPiece(6, new int[]{12, 11, 13, 14});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 4, 0);
        collage.setPoint(2, w / 2, 0);
        collage.setPoint(3, w * 3 / 4, 0);
        collage.setPoint(4, w, 0);

        collage.setPoint(5, w, h / 3);
        collage.setPoint(6, w * 3 / 4, h / 3);
        // Point 7 lies on the band's lower edge between points 8 and 6 and is a corner only of the
        // lower pieces; at 1200x900 it is (800, 300).
        collage.setPoint(7, w * 2 / 3, h / 3);
        collage.setPoint(8, w / 2, h / 3);
        collage.setPoint(9, w / 4, h / 3);
        collage.setPoint(10, 0, h / 3);

        collage.setPoint(11, w, h * 2 / 3);
        collage.setPoint(12, w * 2 / 3, h * 2 / 3);

        collage.setPoint(13, w, h);
        collage.setPoint(14, w * 2 / 3, h);
        collage.setPoint(15, 0, h);
    }
}
