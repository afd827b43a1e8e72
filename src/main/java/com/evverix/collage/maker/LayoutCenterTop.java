/*
 * Cuts the canvas with two slanted lines from the bottom-right corner into one quadrilateral and
 * two triangles, using six points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutCenterTop implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Runs from the top-left corner to the top midpoint, diagonally to the bottom-right corner
        // and back to the mid-left point.
        collage.buildPiece(0, new int[]{0, 1, 4, 3});
        collage.buildPiece(1, new int[]{1, 2, 4});
        collage.buildPiece(2, new int[]{3, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, 0, h / 2);
        collage.setPoint(4, w, h);
        collage.setPoint(5, 0, h);
    }
}
