/*
 * Lays out six pieces on a 3 by 3 grid. A column of three single cells runs down the left, a
 * two-by-two block sits at top-right, and two single cells fill the bottom row beside the column.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

class TemplateLayoutThree implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Corners go top-left, top-right, bottom-right, bottom-left; piece 0 is (0,0), (W/3,0),
        // (W/3,H/3), (0,H/3).
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        collage.buildPiece(1, new int[]{4, 3, 7, 8});
        collage.buildPiece(2, new int[]{8, 7, 11, 12});
        // Points 1, 2, 5 and 7 span (W/3,0) to (W,2H/3), forming the two-by-two block.
        collage.buildPiece(3, new int[]{1, 2, 5, 7});
        collage.buildPiece(4, new int[]{7, 6, 10, 11});
        collage.buildPiece(5, new int[]{6, 5, 9, 10});
    }

    @Override
    public void placePoints(Collage collage) {
        int W = collage.getWidth();
        int H = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, W / 3, 0);
        collage.setPoint(2, W, 0);
        collage.setPoint(3, W / 3, H / 3);
        collage.setPoint(4, 0, H / 3);
        
        collage.setPoint(5, W, H * 2 / 3);
        collage.setPoint(6, W * 2 / 3, H * 2 / 3);
        // Point 7 at (W/3,2H/3) is a corner of pieces 1, 2, 3 and 4; with W and H both 900 it is
        // (300,600).
        collage.setPoint(7, W / 3, H * 2 / 3);
        collage.setPoint(8, 0, H * 2 / 3);
        
        collage.setPoint(9, W, H);
        collage.setPoint(10, W * 2 / 3, H);
        collage.setPoint(11, W / 3, H);
        collage.setPoint(12, 0, H);
    }
}
