/*
 * Splits the collage into three full-height columns, each about a third of the width. It uses
 * eight points: four along the top edge from left to right and four along the bottom edge from
 * right to left.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThreeColumnsLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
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
        collage.setPoint(4, width, height);
        collage.setPoint(5, width * 2 / 3, height);
        collage.setPoint(6, width / 3, height);
        collage.setPoint(7, 0, height);
    }
}
