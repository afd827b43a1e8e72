/*
 * Cuts the collage into two horizontal halves with staggered column splits: the top row is
 * one-third then two-thirds wide, the bottom row two-thirds then one-third. placePoints derives
 * ten corners from the collage size and buildPieces names each piece by four indices, ordered
 * (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsRightFourPanelLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 5, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        collage.buildPiece(2, new int[]{6, 4, 8, 9});
        collage.buildPiece(3, new int[]{4, 3, 7, 8});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 3, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height / 2);
        collage.setPoint(4, width * 2 / 3, height / 2);
        // Point 5 is used only by the top row and point 4 only by the bottom row, so the two rows
        // share no vertical edge.
        collage.setPoint(5, width / 3, height / 2);
        collage.setPoint(6, 0, height / 2);
        collage.setPoint(7, width, height);
        collage.setPoint(8, width * 2 / 3, height);
        collage.setPoint(9, 0, height);
    }
}
