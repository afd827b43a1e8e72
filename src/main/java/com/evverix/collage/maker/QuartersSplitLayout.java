/*
 * Lays out four quadrilaterals: a full-width top half, a bottom-left quarter, and the bottom-right
 * quarter split into two stacked eighths. placePoints computes ten corners from the collage size
 * and buildPieces picks four indices per piece, so a change to the numbering must be made in both.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class QuartersSplitLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 2, 4});
        collage.buildPiece(1, new int[]{4, 3, 8, 9});
        collage.buildPiece(2, new int[]{3, 2, 5, 6});
        collage.buildPiece(3, new int[]{6, 5, 7, 8});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        collage.setPoint(2, width, height / 2);
        collage.setPoint(3, width / 2, height / 2);
        collage.setPoint(4, 0, height / 2);
        // Multiplying before dividing keeps precision: a height of 10 gives 30 / 4 = 7, whereas 10
        // / 4 * 3 would give 6.
        collage.setPoint(5, width, height * 3 / 4);
        collage.setPoint(6, width / 2, height * 3 / 4);
        collage.setPoint(7, width, height);
        collage.setPoint(8, width / 2, height);
        collage.setPoint(9, 0, height);
    }
}
