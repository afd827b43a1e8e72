/*
 * Lays out six pieces on a 3 by 3 grid. Three single cells cross the top row, a two-by-two block
 * fills the bottom-left, and two single cells run down the right below the top row.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.listeners.TemplateGeometry;

class TemplateLayoutTwo implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Corners go top-left, top-right, bottom-right, bottom-left, so piece 0 is the top-left
        // cell.
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        // Points 7, 5, 11 and 12 span (0,H/3) to (2W/3,H), forming the two-by-two block.
        collage.buildPiece(3, new int[]{7, 5, 11, 12});
        collage.buildPiece(4, new int[]{5, 4, 8, 9});
        collage.buildPiece(5, new int[]{9, 8, 10, 11});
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
        // With W and H both 900, point 5 is (600,300), a corner of pieces 1, 2, 3 and 4.
        collage.setPoint(5, W * 2 / 3, H / 3);
        collage.setPoint(6, W / 3, H / 3);
        collage.setPoint(7, 0, H / 3);

        collage.setPoint(8, W, H * 2 / 3);
        collage.setPoint(9, W * 2 / 3, H * 2 / 3);

        collage.setPoint(10, W, H);
        collage.setPoint(11, W * 2 / 3, H);
        collage.setPoint(12, 0, H);
    }
}
