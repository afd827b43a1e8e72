/*
 * Cuts the collage into three horizontal bands, keeping the top band whole and splitting the lower
 * two into left and right halves, five quadrilaterals in all. placePoints derives eleven corners
 * from the collage size and buildPieces names each piece by four indices, ordered (minX,minY),
 * (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsTopRowLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 2, 4});
        collage.buildPiece(1, new int[]{3, 2, 5, 6});
        collage.buildPiece(2, new int[]{6, 5, 8, 9});
        collage.buildPiece(3, new int[]{7, 6, 9, 10});
        // Piece 4 is the middle-left cell, built after the bottom row; it shares points 3 and 6
        // with piece 1 and points 6 and 7 with piece 3.
        collage.buildPiece(4, new int[]{4, 3, 6, 7});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height / 3);
        collage.setPoint(3, width / 2, height / 3);
        collage.setPoint(4, 0, height / 3);
        collage.setPoint(5, width, height * 2 / 3);
        collage.setPoint(6, width / 2, height * 2 / 3);
        collage.setPoint(7, 0, height * 2 / 3);
        collage.setPoint(8, width, height);
        collage.setPoint(9, width / 2, height);
        collage.setPoint(10, 0, height);
    }
}
