/*
 * Places one large piece over the top-left two thirds of the collage in both directions, with five
 * single-cell pieces around it in an L shape: two down the right column and three across the
 * bottom row. The large piece 0 spans points 0, 1, 6 and 8, so its corner 6 is shared with pieces
 * 2, 4 and 5.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicNine implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 6, 8});
        collage.buildPiece(1, new int[] {1, 2, 3, 4});
        collage.buildPiece(2, new int[] {4, 3, 5, 6});
        collage.buildPiece(3, new int[] {8, 7, 11, 12});
        collage.buildPiece(4, new int[] {7, 6, 10, 11});
        collage.buildPiece(5, new int[] {6, 5, 9, 10});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width*2/3, 0);   // 1
        collage.setPoint(2, width, 0); // 2
        collage.setPoint(3, width, height/3);     //3
        collage.setPoint(4, width*2/3, height/3);  //4
        collage.setPoint(5, width,height*2/3);//5
        collage.setPoint(6, width*2/3, height*2/3);        //6
        // Point 7 at width/3 lies on the large piece's bottom edge but is not one of its corners.
        // It only splits the bottom row, between pieces 3 and 4.
        collage.setPoint(7, width/3, height*2/3);  //7
        collage.setPoint(8, 0, height*2/3);//8
        collage.setPoint(9, width,height);//9
        collage.setPoint(10,width*2/3, height);       //10
        collage.setPoint(11,width/3,height);    //11
        collage.setPoint(12, 0, height);        //12
    }
}
