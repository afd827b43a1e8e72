/*
 * Lays out one full-width piece over the top half of the collage and four equal-width pieces
 * across the bottom half. Piece 0 uses corners 0, 1, 2 and 6. Pieces 1 to 4 walk the bottom row
 * from right to left, so piece 1 is the rightmost quarter and piece 4 the leftmost.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class HalfHeightQuartersA implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 2, 6});
        collage.buildPiece(1, new int[] {3, 2, 7, 8});
        collage.buildPiece(2, new int[] {4, 3, 8, 9});
        collage.buildPiece(3, new int[] {5, 4, 9, 10});
        collage.buildPiece(4, new int[] {6, 5, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width, 0);     // 1
        // Points 2 to 6 all sit on the midline y = height/2. For height 801 that is 400, so the
        // bottom row is one pixel taller than the top piece.
        collage.setPoint(2, width, height/2);// 2
        collage.setPoint(3, width*3/4, height/2);// 3
        collage.setPoint(4, width/2, height/2);// 4
        collage.setPoint(5, width/4, height/2);// 5
        collage.setPoint(6, 0, height/2);   // 6
        collage.setPoint(7, width, height); // 7
        collage.setPoint(8, width*3/4, height); // 8
        collage.setPoint(9, width/2, height); // 9
        collage.setPoint(10, width/4, height); // 10
        collage.setPoint(11,0,height);   // 11
    }
}
