/*
 * Splits the canvas into a full-width top half and two bottom quarters, from eight points
 * referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutRightStackFour implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The top piece lists only the corners 0, 1, 2 and 4; centre point 3 lies on its lower
        // edge and is used only by the two bottom pieces.
        collage.buildPiece(0, new int[]{0, 1, 2, 4});
        collage.buildPiece(1, new int[]{3, 2, 5, 6});
        collage.buildPiece(2, new int[]{4, 3, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 2);

        // Shared corner of both bottom pieces; w = 101 puts it at x = 50.
        collage.setPoint(3, w / 2, h / 2);

        collage.setPoint(4, 0, h / 2);
        collage.setPoint(5, w, h);
        collage.setPoint(6, w / 2, h);
        collage.setPoint(7, 0, h);
    }
}
