/*
 * Divides the collage into three quadrilaterals: two quarters side by side across the top half and
 * one full-width bottom half. placePoints computes eight corners from the collage size, and
 * buildPieces refers to them only by index, so both methods must keep the same numbering.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class HalvesThreePanelLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 4, 5});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        // Shares points 5 and 3 with the two pieces above, so the halves meet along one edge.
        collage.buildPiece(2, new int[]{5, 3, 6, 7});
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
        collage.setPoint(4, width / 2, height / 2);
        collage.setPoint(5, 0, height / 2);
        collage.setPoint(6, width, height);
        collage.setPoint(7, 0, height);
    }
}
