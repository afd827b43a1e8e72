/*
 * Lays out four quadrilaterals: a top-left quarter, a full-height right half, and the bottom-left
 * quarter split into two eighths side by side. placePoints computes the corners from the collage
 * size, and buildPieces lists each piece's corners by index as (minX,minY), (maxX,minY),
 * (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class QuarterCenterLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 3, 5});
        collage.buildPiece(1, new int[]{1, 2, 6, 7});
        collage.buildPiece(2, new int[]{4, 3, 7, 8});
        collage.buildPiece(3, new int[]{5, 4, 8, 9});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width / 2, height / 2);
        // Integer division rounds down, so a width of 10 puts this point at x=2 and the two
        // bottom-left pieces end up 2 and 3 wide.
        collage.setPoint(4, width / 4, height / 2);
        collage.setPoint(5, 0, height / 2);
        collage.setPoint(6, width, height);
        collage.setPoint(7, width / 2, height);
        collage.setPoint(8, width / 4, height);
        collage.setPoint(9, 0, height);
    }
}
