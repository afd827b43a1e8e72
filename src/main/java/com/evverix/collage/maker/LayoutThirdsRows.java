/*
 * Cuts the canvas into a full-height left half and a right half stacked in three rows, from ten
 * points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutThirdsRows implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Piece 0 lists only its corners, so points 4 and 6 lie on its right edge and belong only
        // to the right-hand rows.
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 5, 6});
        collage.buildPiece(3, new int[]{6, 5, 7, 8});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, w, h / 3);
        // h = 10 puts the row borders at y = 3 and 6, giving rows 3, 3 and 4 tall.
        collage.setPoint(4, w / 2, h / 3);
        collage.setPoint(5, w, 2 * h / 3);
        collage.setPoint(6, w / 2, 2 * h / 3);
        collage.setPoint(7, w, h);
        collage.setPoint(8, w / 2, h);
        collage.setPoint(9, 0, h);
    }
}
