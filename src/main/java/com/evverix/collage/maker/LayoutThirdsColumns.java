/*
 * Cuts the canvas into a full-width top half and three columns below it, from ten points
 * referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutThirdsColumns implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The top piece lists only its four corners, so points 3 and 4 on its lower edge are used
        // only by the columns.
        collage.buildPiece(0, new int[]{0, 1, 2, 5});
        collage.buildPiece(1, new int[]{3, 2, 6, 7});
        collage.buildPiece(2, new int[]{4, 3, 7, 8});
        collage.buildPiece(3, new int[]{5, 4, 8, 9});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 2);
        // w = 10 places the column borders at x = 6 and 3, so the columns from the left are 3, 3
        // and 4 wide.
        collage.setPoint(3, 2 * w / 3, h / 2);
        collage.setPoint(4, w / 3, h / 2);
        collage.setPoint(5, 0, h / 2);
        collage.setPoint(6, w, h);
        collage.setPoint(7, 2 * w / 3, h);
        collage.setPoint(8, w / 3, h);
        collage.setPoint(9, 0, h);
    }
}
