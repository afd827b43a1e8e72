/*
 * Cuts the collage into three horizontal bands, splitting the top two into left and right halves
 * and leaving the bottom band whole, five quadrilaterals in all. placePoints derives eleven
 * corners from the collage size and buildPieces names each piece by four indices, ordered
 * (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsGridLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 4, 5});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 6, 7});
        collage.buildPiece(3, new int[]{8, 6, 9, 10});
        // Piece 4 is the middle-left cell even though it is built after the bottom band.
        collage.buildPiece(4, new int[]{5, 4, 7, 8});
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
        collage.setPoint(5, 0, height / 3);
        collage.setPoint(6, width, height * 2 / 3);
        collage.setPoint(7, width / 2, height * 2 / 3);
        collage.setPoint(8, 0, height * 2 / 3);
        collage.setPoint(9, width, height);
        collage.setPoint(10, 0, height);
    }
}
