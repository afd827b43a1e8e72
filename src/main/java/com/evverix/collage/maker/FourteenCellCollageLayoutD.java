/*
 * Splits the collage into quarters and divides the top-right quarter again into four equal cells,
 * giving seven rectangles. placePoints fixes fourteen points at half and quarter steps of the
 * collage size. buildPieces lists each rectangle's corners by index, top-left first and clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class FourteenCellCollageLayoutD
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 9, 10});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        collage.buildPiece(3, new int[]{6, 5, 8, 9});
        collage.buildPiece(4, new int[]{5, 4, 7, 8});
        collage.buildPiece(5, new int[]{10, 9, 12, 13});
        collage.buildPiece(6, new int[]{9, 7, 11, 12});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w * 3 / 4, 0);
        collage.setPoint(3, w, 0);

        collage.setPoint(4, w, h / 4);
        // Point 5 is the inner corner of the four small cells; at 800x600 it is (600, 150).
        collage.setPoint(5, w * 3 / 4, h / 4);
        collage.setPoint(6, w / 2, h / 4);

        collage.setPoint(7, w, h / 2);
        collage.setPoint(8, w * 3 / 4, h / 2);
        // Point 9, the collage centre, is a corner of pieces 0, 3, 5 and 6.
        collage.setPoint(9, w / 2, h / 2);
        collage.setPoint(10, 0, h / 2);

        collage.setPoint(11, w, h);
        collage.setPoint(12, w / 2, h);
        collage.setPoint(13, 0, h);
    }
}
