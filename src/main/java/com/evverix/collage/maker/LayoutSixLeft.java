/*
 * Splits the canvas into a bottom-left quarter and an L-shaped piece covering the rest, from seven
 * points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutSixLeft implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The L runs across the top, down the right side, left to the bottom midpoint, up to the
        // centre point 2 and out to mid-left.
        collage.buildPiece(0, new int[]{0, 1, 4, 5, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 5, 6});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w / 2, h / 2);
        collage.setPoint(3, 0, h / 2);
        collage.setPoint(4, w, h);
        collage.setPoint(5, w / 2, h);
        collage.setPoint(6, 0, h);
    }
}
