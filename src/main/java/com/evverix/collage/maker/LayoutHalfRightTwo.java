/*
 * Splits the canvas into top and bottom halves from six points; buildPieces refers to the indices
 * placePoints assigns.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutHalfRightTwo implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        // Points 2 and 3 form the shared border at h / 2; with h = 101 the top piece is 50 tall
        // and the bottom 51.
        collage.setPoint(2, w, h / 2);
        collage.setPoint(3, 0, h / 2);
        collage.setPoint(4, w, h);
        collage.setPoint(5, 0, h);
    }
}
