/*
 * Splits the canvas along the diagonal from the top-left to the bottom-right corner into two
 * triangles, upper-right and lower-left, from its four corner points.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutTwoColumnsStack implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Both pieces include points 0 and 2, the ends of the shared diagonal.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{0, 2, 3});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h);
        collage.setPoint(3, 0, h);
    }
}
