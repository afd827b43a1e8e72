package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

/**
 * Three-piece layout: a top-left quadrant, and the rest split by a diagonal from the centre to the
 * bottom-right corner; it mirrors SevenCellCollageLayout.
 */
class SevenCellCollageLayoutB implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        // Points 0 to 6 must all be set before these outlines are built.
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        collage.buildPiece(1, new int[]{1, 2, 5, 3});
        collage.buildPiece(2, new int[]{4, 3, 5, 6});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Point 3 is the centre; with 600 by 400 it lands at 300, 200.
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width / 2, height / 2);
        collage.setPoint(4, 0, height / 2);
        collage.setPoint(5, width, height);
        collage.setPoint(6, 0, height);
    }
}
