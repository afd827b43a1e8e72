/*
 * Cuts the canvas into three rows of about a third height each, with only the middle row split
 * into left and right halves, from ten points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutThirdsBottomGrid implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2, 4});
        collage.buildPiece(1, new int[]{4, 3, 6, 7});
        collage.buildPiece(2, new int[]{3, 2, 5, 6});
        // The bottom piece lists only 7, 5, 8 and 9, so point 6 lies on its top edge unlisted;
        // piece 0 likewise omits point 3.
        collage.buildPiece(3, new int[]{7, 5, 8, 9});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 3);
        collage.setPoint(3, w / 2, h / 3);
        collage.setPoint(4, 0, h / 3);
        // Multiplying first: h = 10 gives row borders at y = 3 and 6, so the rows are 3, 3 and 4
        // tall.
        collage.setPoint(5, w, 2 * h / 3);
        collage.setPoint(6, w / 2, 2 * h / 3);
        collage.setPoint(7, 0, 2 * h / 3);
        collage.setPoint(8, w, h);
        collage.setPoint(9, 0, h);

    }
}
