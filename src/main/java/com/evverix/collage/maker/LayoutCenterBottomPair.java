/*
 * Splits the canvas into a full-height right half and a left half cut into top and bottom
 * quarters. buildPieces names each piece by point indices that placePoints positions, so both
 * methods must keep the same numbering.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutCenterBottomPair implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{4, 3, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        // Centre point shared by all three pieces; integer division floors it, so w = 101 gives x
        // = 50.
        collage.setPoint(3, w / 2, h / 2);
        collage.setPoint(4, 0, h / 2);
        collage.setPoint(5, w, h);
        collage.setPoint(6, w / 2, h);
        collage.setPoint(7, 0, h);

    }
}
