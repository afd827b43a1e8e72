/*
 * Divides the collage into a full-width top strip, a middle row of three equal-width pieces and a
 * full-width bottom strip, with row breaks at height/3 and height*2/3. The middle pieces run left
 * to right as 1, 2 and 3, cut at width/3 and width*2/3.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicThree implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 2, 5});
        collage.buildPiece(1, new int[] {5, 4, 8, 9});
        collage.buildPiece(2, new int[] {4, 3, 7, 8});
        collage.buildPiece(3, new int[] {3, 2, 6, 7});
        // The bottom strip's top edge uses only the side points 9 and 6. Points 7 and 8 serve only
        // as corners of the middle pieces.
        collage.buildPiece(4, new int[] {9, 6, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);       // 0
        collage.setPoint(1, width, 0);   // 1
        collage.setPoint(2, width, height/3); // 2
        collage.setPoint(3, width*2/3, height/3); // 3
        collage.setPoint(4, width/3, height/3);      // 4
        collage.setPoint(5, 0, height/3);            // 5
        collage.setPoint(6, width, height*2/3);      // 6
        collage.setPoint(7, width*2/3, height*2/3);  // 7
        collage.setPoint(8, width/3, height*2/3);    // 8
        collage.setPoint(9, 0, height*2/3);          // 9
        collage.setPoint(10, width, height);         // 10
        collage.setPoint(11, 0, height);             // 11
    }
}
