/*
 * Cuts the canvas into three full-width bands whose two borders slope, each border's left end
 * sitting one fifth of the height above its right end; buildPieces refers to the eight points
 * placePoints sets.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutFifthsRightSwap implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
        collage.buildPiece(2, new int[]{5, 4, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {

        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        // With h = 1000 the first border runs from y = 200 at the left to 400 at the right and the
        // second from 600 to 800; multiplying first gives 401 for h = 1003, where (h / 5) * 2
        // would give 400.
        collage.setPoint(2, w, h * 2 / 5);

        collage.setPoint(3, 0, h / 5);

        collage.setPoint(4, w, h * 4 / 5);
        collage.setPoint(5, 0, h * 3 / 5);
        collage.setPoint(6, w, h);
        collage.setPoint(7, 0, h);

    }
}
