/*
 * Lays out six pieces on a 3 by 3 grid in a brick pattern. The top and bottom rows each put a
 * single cell on the left and a two-cell strip on the right, and the middle row reverses that.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

class TemplateLayoutFive implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Corners are listed top-left, top-right, bottom-right, bottom-left, so piece 0 is (0,0),
        // (W/3,0), (W/3,H/3), (0,H/3).
        collage.buildPiece(0, new int[]{0, 1, 5, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        // Points 6, 4, 8 and 10 make the middle row's two-cell strip, from x 0 to 2W/3.
        collage.buildPiece(2, new int[]{6, 4, 8, 10});
        collage.buildPiece(3, new int[]{4, 3, 7, 8});
        collage.buildPiece(4, new int[]{10, 9, 12, 13});
        collage.buildPiece(5, new int[]{9, 7, 11, 12});
    }

    @Override
    public void placePoints(Collage collage) {
        int W = collage.getWidth();
        int H = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, W / 3, 0);
        collage.setPoint(2, W, 0);

        collage.setPoint(3, W, H / 3);
        // Point 4 is placed at 2W/3; with W and H both 900 it lands at (600,300).
        collage.setPoint(4, W * 2 / 3, H / 3);
        collage.setPoint(5, W / 3, H / 3);
        collage.setPoint(6, 0, H / 3);
        
        collage.setPoint(7, W, H * 2 / 3);
        collage.setPoint(8, W * 2 / 3, H * 2 / 3);
        collage.setPoint(9, W / 3, H * 2 / 3);
        collage.setPoint(10, 0, H * 2 / 3);
        
        collage.setPoint(11, W, H);
        collage.setPoint(12, W / 3, H);
        collage.setPoint(13, 0, H);
    }
}
