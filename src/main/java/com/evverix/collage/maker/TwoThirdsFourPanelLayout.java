/*
 * Cuts the collage into two horizontal halves with staggered column splits: the top row is
 * two-thirds then one-third wide, the bottom row one-third then two-thirds. placePoints derives
 * ten corners from the collage size and buildPieces names each piece by four indices, ordered
 * (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class TwoThirdsFourPanelLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 4, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{6, 5, 8, 9});
        collage.buildPiece(3, new int[]{5, 3, 7, 8});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        // With a width of 100 this gives x=66 while point 5 sits at x=33, so the two rows'
        // vertical cuts do not meet.
        collage.setPoint(1, width * 2 / 3, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height / 2);
        collage.setPoint(4, width * 2 / 3, height / 2);
        collage.setPoint(5, width / 3, height / 2);
        collage.setPoint(6, 0, height / 2);
        collage.setPoint(7, width, height);
        collage.setPoint(8, width / 3, height);
        collage.setPoint(9, 0, height);
    }
}
