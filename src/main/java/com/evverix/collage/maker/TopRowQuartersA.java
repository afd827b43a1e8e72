/*
 * Lays out four equal-width pieces across the top half of the collage, left to right as pieces 0
 * to 3, and one full-width piece, 4, over the bottom half. Columns break at width/4, width/2 and
 * width*3/4, and the halves meet at height/2.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class TopRowQuartersA implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 8, 9});
        collage.buildPiece(1, new int[] {1, 2, 7, 8});
        collage.buildPiece(2, new int[] {2, 3, 6, 7});
        collage.buildPiece(3, new int[] {3, 4, 5, 6});
        // Piece 4's top edge uses only the outer midline points 9 and 5. Points 6, 7 and 8 belong
        // to the top row alone.
        collage.buildPiece(4, new int[] {9, 5, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/4, 0);   // 1
        collage.setPoint(2, width/2, 0);   // 2
        collage.setPoint(3, width*3/4, 0); // 3
        collage.setPoint(4, width, 0);     // 4
        collage.setPoint(5, width, height/2);    // 5
        collage.setPoint(6, width*3/4, height/2);// 6
        collage.setPoint(7, width/2, height/2);  // 7
        collage.setPoint(8, width/4, height/2);  // 8
        collage.setPoint(9, 0, height/2);        // 9
        collage.setPoint(10, width, height);     // 10
        collage.setPoint(11,0,height);           // 11
    }
}
