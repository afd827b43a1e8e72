/*
 * Cuts the canvas with two lines from the top-right corner, one to the mid-left point and one to
 * the bottom midpoint, giving two triangles around a quadrilateral.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutHalfStackLeft implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Each piece includes point 1, the top-right corner where both cuts start, so moving it
        // reshapes all three.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{2, 1, 4, 5});
        collage.buildPiece(2, new int[]{1, 3, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, 0, h / 2);
        collage.setPoint(3, w, h);
        collage.setPoint(4, w / 2, h);
        collage.setPoint(5, 0, h);
    }
}
