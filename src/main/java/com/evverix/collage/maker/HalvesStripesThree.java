/*
 * Cuts the collage into three four-cornered pieces around point 3 at (width/2, height/2). Piece 1
 * is the bottom-right quarter. Pieces 0 and 2 share the slanted edge from the top-left corner 0 to
 * point 3, so neither is a rectangle: piece 0 covers the top and upper right, and piece 2 covers
 * the left side down to the bottom.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class HalvesStripesThree implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 2, 3});
        collage.buildPiece(1, new int[] {3, 2, 4, 5});
        // The corners still run clockwise: from 0 down the diagonal to 3, then to the bottom-left
        // corner 6.
        collage.buildPiece(2, new int[] {0, 3, 5, 6});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);       // 0
        collage.setPoint(1, width, 0);   // 1
        collage.setPoint(2, width, height/2); // 2
        collage.setPoint(3, width/2, height/2);  // 3
        collage.setPoint(4, width, height);   // 4
        collage.setPoint(5, width/2, height);    // 5
        collage.setPoint(6, 0, height);        // 6
    }
}
