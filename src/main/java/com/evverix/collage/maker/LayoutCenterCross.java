/*
 * Cuts the canvas into left and right halves; the index lists in buildPieces refer to the six edge
 * points that placePoints sets.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutCenterCross implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 4, 5});
        collage.buildPiece(1, new int[]{ 1, 2, 3, 4});

    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        // Both pieces meet on the line through this point and point 4; with w = 101 the left half
        // is 50 wide and the right 51.
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, w, h);
        collage.setPoint(4, w / 2, h);
        collage.setPoint(5, 0, h);
    }
}
