/*
 * Splits the collage area into five side-by-side, full-height columns. placePoints writes twelve
 * points into the collage: six along the top edge, left to right, then six along the bottom edge,
 * right to left. buildPieces names each column by four of those indices in the order top-left,
 * top-right, bottom-right, bottom-left.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class FifthsColumnsFive implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 10, 11});
        collage.buildPiece(1, new int[] {1, 2, 9, 10});
        collage.buildPiece(2, new int[] {2, 3, 8, 9});
        collage.buildPiece(3, new int[] {3, 4, 7, 8});
        collage.buildPiece(4, new int[] {4, 5, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        // Multiplying before dividing floors each line on its own. For width 1001 the x values are
        // 200, 400, 600, 800 and 1001, so the last column gets the extra pixel.
        collage.setPoint(1, width/5, 0);   // 1
        collage.setPoint(2, width*2/5, 0); // 2
        collage.setPoint(3, width*3/5, 0); // 3
        collage.setPoint(4, width*4/5, 0); // 4
        collage.setPoint(5, width, 0);     // 5
        collage.setPoint(6, width, height);          // 6
        collage.setPoint(7, width*4/5, height);      // 7
        collage.setPoint(8, width*3/5, height);      // 8
        collage.setPoint(9, width*2/5, height);      // 9
        collage.setPoint(10, width/5, height);       // 10
        collage.setPoint(11, 0, height);             // 11
    }
}
