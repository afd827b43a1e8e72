/*
 * Cuts the collage into three horizontal bands, splitting the top band into three equal columns
 * and leaving the lower two whole, five quadrilaterals in all. placePoints derives twelve corners
 * from the collage size and buildPieces names each piece by four indices, ordered (minX,minY),
 * (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsStackedLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        // Piece 3 runs from point 7 on the left edge to point 4 on the right, spanning the full
        // width below the top row.
        collage.buildPiece(3, new int[]{7, 4, 8, 9});
        collage.buildPiece(4, new int[]{9, 8, 10, 11});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 3, 0);
        collage.setPoint(2, width * 2 / 3, 0);
        collage.setPoint(3, width, 0);
        collage.setPoint(4, width, height / 3);
        collage.setPoint(5, width * 2 / 3, height / 3);
        collage.setPoint(6, width / 3, height / 3);
        collage.setPoint(7, 0, height / 3);
        collage.setPoint(8, width, height * 2 / 3);
        collage.setPoint(9, 0, height * 2 / 3);
        collage.setPoint(10, width, height);
        collage.setPoint(11, 0, height);
    }
}
