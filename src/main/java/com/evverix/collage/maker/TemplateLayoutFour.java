package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

/**
 * Lays out six pieces on a 3 by 3 grid, with each row split into one two-cell strip and one single
 * cell. The top and bottom rows put the strip on the left, and the middle row puts it on the
 * right.
 */
class TemplateLayoutFour implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Piece 0 runs from (0,0) to (2W/3,H/3), two cells wide, with corners listed clockwise
        // from top-left.
        collage.buildPiece(0, new int[]{0, 1, 4, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{6, 5, 9, 10});
        // Points 5, 3, 7 and 9 form the middle strip, from x W/3 to W.
        collage.buildPiece(3, new int[]{5, 3, 7, 9});
        collage.buildPiece(4, new int[]{10, 8, 12, 13});
        collage.buildPiece(5, new int[]{8, 7, 11, 12});
    }

    @Override
    public void placePoints(Collage collage) {
        int W = collage.getWidth();
        int H = collage.getHeight();

        collage.setPoint(0, 0, 0);
        // W * 2 / 3 multiplies before dividing, so W = 101 gives 67, where 2 * (W / 3) would give
        // 66.
        collage.setPoint(1, W * 2 / 3, 0);
        collage.setPoint(2, W, 0);

        collage.setPoint(3, W, H / 3);
        collage.setPoint(4, W * 2 / 3, H / 3);
        collage.setPoint(5, W / 3, H / 3);
        collage.setPoint(6, 0, H / 3);
        
        collage.setPoint(7, W, H * 2 / 3);
        collage.setPoint(8, W * 2 / 3, H * 2 / 3);
        collage.setPoint(9, W / 3, H * 2 / 3);
        collage.setPoint(10, 0, H * 2 / 3);
        
        collage.setPoint(11, W, H);
        collage.setPoint(12, W * 2 / 3, H);
        collage.setPoint(13, 0, H);
    }
}
