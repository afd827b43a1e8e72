/*
 * Cuts the canvas along both diagonals into four triangles, top, right, bottom and left, that meet
 * at the centre point 2, from five points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutTriangleTop implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{1, 3, 2});
        collage.buildPiece(2, new int[]{2, 3, 4});
        collage.buildPiece(3, new int[]{0, 2, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        // Every piece uses this point; with w = 101 and h = 51 it sits at (50, 25).
        collage.setPoint(2, w / 2, h / 2);
        collage.setPoint(3, w, h);
        collage.setPoint(4, 0, h);
    }
}
