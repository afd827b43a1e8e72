/*
 * Splits the collage into three columns at width/3 and width*2/3, keeping the outer columns whole
 * and cutting the middle one into thirds at height/3 and height*2/3. Piece 0 is the left column,
 * pieces 1 to 3 go down the middle, and piece 4 is the right column.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicTwo implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 10, 11});
        collage.buildPiece(1, new int[] {1, 2, 4, 5});
        collage.buildPiece(2, new int[] {5, 4, 6, 7});
        collage.buildPiece(3, new int[] {7, 6, 9, 10});
        collage.buildPiece(4, new int[] {2, 3, 8, 9});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/3, 0);   // 1
        collage.setPoint(2, width*2/3, 0); // 2
        collage.setPoint(3, width, 0);     // 3
        // Inner points 4 to 7 all lie on the middle column's edges. They are corners only of
        // pieces 1 to 3, so each outer column has just its four outer corners.
        collage.setPoint(4, width*2/3, height/3); // 4
        collage.setPoint(5, width/3, height/3);   // 5
        collage.setPoint(6, width*2/3, height*2/3);//6
        collage.setPoint(7, width/3, height*2/3);  // 7
        collage.setPoint(8, width, height);        // 8
        collage.setPoint(9, width*2/3, height);    // 9
        collage.setPoint(10, width/3, height);     // 10
        collage.setPoint(11, 0, height);           // 11
    }
}
