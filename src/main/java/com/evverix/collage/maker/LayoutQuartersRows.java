/*
 * Divides the canvas into four full-width rows from ten points, a left and a right point at each
 * of five heights, referenced by index in buildPieces.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutQuartersRows implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        // Each row after the first begins with the lower-left and lower-right points of the row
        // above, so neighbouring rows share their border points.
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
        collage.buildPiece(2, new int[]{5, 4, 6, 7});
        collage.buildPiece(3, new int[]{7, 6, 8, 9});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 4);
        collage.setPoint(3, 0, h / 4);
        collage.setPoint(4, w, h / 2);
        collage.setPoint(5, 0, h / 2);
        // With h = 10 the borders fall at y = 2, 5 and 7, giving row heights 2, 3, 2 and 3.
        collage.setPoint(6, w, 3 * h / 4);
        collage.setPoint(7, 0, 3 * h / 4);
        collage.setPoint(8, w, h);
        collage.setPoint(9, 0, h);
    }
}
