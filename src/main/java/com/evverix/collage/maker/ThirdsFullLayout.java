/*
 * Cuts the collage into three horizontal bands, keeping the top two whole and splitting the bottom
 * band into three columns. placePoints derives twelve corners from the collage size and
 * buildPieces names each piece by four indices, ordered (minX,minY), (maxX,minY), (maxX,maxY),
 * (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsFullLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 7});
        // The bottom-row pieces are numbered from right to left: piece 2 is the right column,
        // piece 4 the left.
        collage.buildPiece(2, new int[]{5, 4, 8, 9});
        collage.buildPiece(3, new int[]{6, 5, 9, 10});
        collage.buildPiece(4, new int[]{7, 6, 10, 11});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height / 3);
        collage.setPoint(3, 0, height / 3);
        collage.setPoint(4, width, height * 2 / 3);
        // A width of 100 gives x=66 here and x=33 at point 6, so the bottom columns are 33, 33 and
        // 34 wide.
        collage.setPoint(5, width * 2 / 3, height * 2 / 3);
        collage.setPoint(6, width / 3, height * 2 / 3);
        collage.setPoint(7, 0, height * 2 / 3);
        collage.setPoint(8, width, height);
        collage.setPoint(9, width * 2 / 3, height);
        collage.setPoint(10, width / 3, height);
        collage.setPoint(11, 0, height);
    }
}
