/*
 * Lays out four quadrilaterals: a top-left quarter, the top-right quarter split into two stacked
 * eighths, and a full-width bottom half. placePoints derives ten corners from the collage size and
 * buildPieces names each piece by four of those indices, ordered (minX,minY), (maxX,minY),
 * (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class QuartersFourPanelLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 5, 6});
        collage.buildPiece(3, new int[]{7, 5, 8, 9});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        // Height / 4 rounds down; with a height of 10 the two stacked right pieces are 2 and 3
        // tall.
        collage.setPoint(3, width, height / 4);
        collage.setPoint(4, width / 2, height / 4);
        collage.setPoint(5, width, height / 2);
        collage.setPoint(6, width / 2, height / 2);
        collage.setPoint(7, 0, height / 2);
        collage.setPoint(8, width, height);
        collage.setPoint(9, 0, height);
    }
}
