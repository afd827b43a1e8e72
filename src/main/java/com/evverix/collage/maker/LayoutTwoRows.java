/*
 * Splits the canvas along the diagonal from the top-right to the bottom-left corner into two
 * triangles, upper-left and lower-right, over its four corners.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutTwoRows implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Both pieces list points 1 and 3, the ends of the shared diagonal.
        collage.buildPiece(0, new int[]{0, 1, 3});
        collage.buildPiece(1, new int[]{1, 2, 3});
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
