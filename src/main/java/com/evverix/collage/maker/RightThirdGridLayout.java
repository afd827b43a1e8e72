/*
 * Fills the left two thirds with a two-by-two grid and gives the right third one full-height
 * piece. placePoints sets eleven points, and the midline runs only from x = 0 to 2w/3 because the
 * right column is never split. buildPieces lists each piece's corners clockwise from top-left.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class RightThirdGridLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 5, 6});
        // Point 5 at (w/3, h/2) is the corner shared by the four grid cells 0, 1, 3 and 4; piece 2
        // is the right column.
        collage.buildPiece(1, new int[]{1, 2, 4, 5});
        collage.buildPiece(2, new int[]{2, 3, 7, 8});
        collage.buildPiece(3, new int[]{5, 4, 8, 9});
        collage.buildPiece(4, new int[]{6, 5, 9, 10});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 3, 0);
        collage.setPoint(2, width * 2 / 3, 0);
        collage.setPoint(3, width, 0);
        collage.setPoint(4, width * 2 / 3, height / 2);
        collage.setPoint(5, width / 3, height / 2);
        collage.setPoint(6, 0, height / 2);
        collage.setPoint(7, width, height);
        collage.setPoint(8, width * 2 / 3, height);
        collage.setPoint(9, width / 3, height);
        collage.setPoint(10, 0, height);
    }
}
