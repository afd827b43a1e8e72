/*
 * Lays out six pieces on a 3 by 3 grid as three columns split at staggered heights. The left and
 * right columns have a single top cell over a two-cell-high block, and the middle column has a
 * two-high block over a single cell.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

class TemplateLayoutSix implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        // Piece 1 is the left column below the top cell, from (0,H/3) down to (W/3,H), with
        // corners listed clockwise from top-left.
        collage.buildPiece(1, new int[]{7, 6, 12, 13});
        // Points 1, 2, 8 and 9 give the middle column's tall block, from y 0 to 2H/3.
        collage.buildPiece(2, new int[]{1, 2, 8, 9});
        collage.buildPiece(3, new int[]{9, 8, 11, 12});
        collage.buildPiece(4, new int[]{2, 3, 4, 5});
        collage.buildPiece(5, new int[]{5, 4, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int W = collage.getWidth();
        int H = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, W / 3, 0);
        collage.setPoint(2, W * 2 / 3, 0);
        collage.setPoint(3, W, 0);

        collage.setPoint(4, W, H / 3);
        collage.setPoint(5, W * 2 / 3, H / 3);
        collage.setPoint(6, W / 3, H / 3);
        collage.setPoint(7, 0, H / 3);
        
        // Only the inner column edges need a point at 2H/3; with W and H both 900 these are
        // (600,600) and (300,600).
        collage.setPoint(8, W * 2 / 3, H * 2 / 3);
        collage.setPoint(9, W / 3, H * 2 / 3);
        
        collage.setPoint(10, W, H);
        collage.setPoint(11, W * 2 / 3, H);
        collage.setPoint(12, W / 3, H);
        collage.setPoint(13, 0, H);
    }
}
