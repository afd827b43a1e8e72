/*
 * Stacks three rows of three, two and one pieces, breaking at height/3 and height*2/3. The top row
 * is cut at width/3 and width*2/3, the middle row at width/2, and the bottom row is a single
 * full-width piece. Pieces run left to right within each row.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicSix implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 7, 8});
        collage.buildPiece(1, new int[] {1, 2, 5, 7});
        collage.buildPiece(2, new int[] {2, 3, 4, 5});
        collage.buildPiece(3, new int[] {8, 6, 10, 11});
        collage.buildPiece(4, new int[] {6, 4, 9, 10});
        collage.buildPiece(5, new int[] {11, 9, 12, 13});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/3, 0);   // 1
        collage.setPoint(2, width*2/3, 0); // 2
        collage.setPoint(3, width, 0);     //3
        collage.setPoint(4, width, height/3);  //4
        collage.setPoint(5, width*2/3, height/3);//5
        // Point 6 at width/2, on the top row's lower edge, is a top corner only of middle-row
        // pieces 3 and 4, not of the top-row pieces above it.
        collage.setPoint(6, width/2, height/3);//6
        collage.setPoint(7, width/3, height/3);        //7
        collage.setPoint(8, 0, height/3);  //8
        collage.setPoint(9, width, height*2/3);//9
        collage.setPoint(10,width/2, height*2/3);//10
        collage.setPoint(11,0,height*2/3);       //11
        collage.setPoint(12, width, height);    //12
        collage.setPoint(13, 0, height);        //13
    }
}
