package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

/**
 * Five cells on a thirds grid. Each buildPiece call takes a piece index and four point indices,
 * listed clockwise from the top-left corner with y growing downward. Every index used here must
 * also be placed in placePoints.
 */
class ThirdsMosaicOne implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Top-left cell: (0,0), (w/3,0), (w/3,h/3), (0,h/3).
        collage.buildPiece(0, new int[] {0, 1, 4, 5});
        collage.buildPiece(1, new int[] {1, 2, 9, 10});
        collage.buildPiece(2, new int[] {2, 3, 8, 9});
        // Left-column cell between h/3 and 2h/3. Corners 7 and 6 come first so the order stays
        // clockwise.
        collage.buildPiece(3, new int[] {7, 6, 10, 11});
        collage.buildPiece(4, new int[] {5, 4, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        // Sizes are ints, so each coordinate is truncated. With width 100, width/3 is 33 and
        // width*2/3 is 66. The multiply happens before the divide.
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/3, 0);   // 1
        collage.setPoint(2, width*2/3, 0); // 2
        collage.setPoint(3, width, 0);     // 3
        collage.setPoint(4, width/3, height/3);   // 4
        collage.setPoint(5, 0, height/3);         // 5
        collage.setPoint(6, width/3, height*2/3); // 6
        collage.setPoint(7, 0, height*2/3);       // 7
        collage.setPoint(8, width, height);       // 8
        collage.setPoint(9, width*2/3, height);   // 9
        collage.setPoint(10, width/3, height);    // 10
        collage.setPoint(11, 0, height);          // 11
    }
}
