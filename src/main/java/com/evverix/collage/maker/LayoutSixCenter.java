/*
 * Splits the canvas into a top-right quarter and an L-shaped piece covering the other three
 * quarters, from seven points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutSixCenter implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The six indices trace the L from the top-left corner to the top midpoint, down to the
        // centre, out to mid-right, down to the bottom-right corner and back along the bottom.
        collage.buildPiece(0, new int[]{0, 1, 4, 3, 5, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, w, h / 2);
        collage.setPoint(4, w / 2, h / 2);
        collage.setPoint(5, w, h);
        collage.setPoint(6, 0, h);
    }
}
