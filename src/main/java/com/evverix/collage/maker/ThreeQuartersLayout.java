/*
 * Cuts the collage into a full-height left half and a right half whose top quarter stays whole and
 * whose bottom quarter is split into two eighths side by side. placePoints derives ten corners
 * from the collage size and buildPieces names each piece by four indices, ordered (minX,minY),
 * (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThreeQuartersLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        collage.buildPiece(2, new int[]{5, 4, 7, 8});
        collage.buildPiece(3, new int[]{4, 3, 6, 7});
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
        // A width of 10 gives 30 / 4 = 7, so the two bottom-right pieces are 2 and 3 wide.
        collage.setPoint(4, width * 3 / 4, height / 2);
        collage.setPoint(5, width / 2, height / 2);
        collage.setPoint(6, width, height);
        collage.setPoint(7, width * 3 / 4, height);
        collage.setPoint(8, width / 2, height);
        collage.setPoint(9, 0, height);
    }
}
