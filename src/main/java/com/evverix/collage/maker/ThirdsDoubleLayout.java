/*
 * Splits the collage into a left column of two stacked halves and a right column of three stacked
 * thirds, five quadrilaterals in all. placePoints derives twelve corners from the collage size,
 * and buildPieces lists each piece's corners by index as (minX,minY), (maxX,minY), (maxX,maxY),
 * (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsDoubleLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 5, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 7, 8});
        collage.buildPiece(3, new int[]{8, 7, 9, 10});
        collage.buildPiece(4, new int[]{6, 5, 10, 11});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height / 3);
        collage.setPoint(4, width / 2, height / 3);
        // Point 5 sits at half height on the centre line, where only the left column is cut; the
        // right column's cuts are at points 4 and 8.
        collage.setPoint(5, width / 2, height / 2);
        collage.setPoint(6, 0, height / 2);
        collage.setPoint(7, width, height * 2 / 3);
        collage.setPoint(8, width / 2, height * 2 / 3);
        collage.setPoint(9, width, height);
        collage.setPoint(10, width / 2, height);
        collage.setPoint(11, 0, height);
    }
}
