/*
 * Lays out six pieces on a 3 by 3 grid. Single cells fill the top row and the left column below
 * it, and a two-by-two block fills the bottom-right.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

/**
 * Six quadrilateral pieces over a thirds grid; each piece's int array lists four point indices
 * that placePoints assigns coordinates to.
 */
class TemplateLayoutOne implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Corners go top-left, top-right, bottom-right, bottom-left, so piece 0 is (0,0), (W/3,0),
        // (W/3,H/3), (0,H/3).
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        collage.buildPiece(3, new int[]{7, 6, 8, 9});
        collage.buildPiece(4, new int[]{9, 8, 11, 12});
        // Points 6, 4, 10 and 11 span (W/3,H/3) to (W,H), forming the two-by-two block.
        collage.buildPiece(5, new int[]{6, 4, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int W = collage.getWidth();
        int H = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, W / 3, 0);
        // The product is taken before the division, so with W = 101 this point sits at x 67 rather
        // than 66.
        collage.setPoint(2, W * 2 / 3, 0);
        collage.setPoint(3, W, 0);

        collage.setPoint(4, W, H / 3);
        collage.setPoint(5, W * 2 / 3, H / 3);
        collage.setPoint(6, W / 3, H / 3);
        collage.setPoint(7, 0, H / 3);

        collage.setPoint(8, W / 3, H * 2 / 3);
        collage.setPoint(9, 0, H * 2 / 3);

        collage.setPoint(10, W, H);
        collage.setPoint(11, W / 3, H);
        collage.setPoint(12, 0, H);
    }
}
