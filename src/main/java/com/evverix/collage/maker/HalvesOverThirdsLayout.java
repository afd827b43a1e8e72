/*
 * Splits the collage into a top row of two halves over a bottom row of three thirds. placePoints
 * sets twelve points, five of them on the horizontal midline at x = 0, w/3, w/2, 2w/3 and w.
 * buildPieces gives each piece's corners clockwise from top-left, numbering the top halves 0 and 1
 * and the bottom thirds 2 to 4 from right to left.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class HalvesOverThirdsLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 5, 7});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        // Midline point 5 (x = w/2) belongs only to the top halves; points 4 and 6 belong only to
        // the bottom thirds.
        collage.buildPiece(2, new int[]{4, 3, 8, 9});
        collage.buildPiece(3, new int[]{6, 4, 9, 10});
        collage.buildPiece(4, new int[]{7, 6, 10, 11});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height / 2);
        // With width 1000 the thirds cut at 333 and 666, so the bottom pieces are 333, 333 and 334
        // wide.
        collage.setPoint(4, width * 2 / 3, height / 2);
        collage.setPoint(5, width / 2, height / 2);
        collage.setPoint(6, width / 3, height / 2);
        collage.setPoint(7, 0, height / 2);
        collage.setPoint(8, width, height);
        collage.setPoint(9, width * 2 / 3, height);
        collage.setPoint(10, width / 3, height);
        collage.setPoint(11, 0, height);
    }
}
