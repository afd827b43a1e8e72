/*
 * Lays out three rows of one, two and three pieces: a full-width top strip, a middle row cut at
 * width/2, and a bottom row cut at width/3 and width*2/3. Rows break at height/3 and height*2/3,
 * and within each lower row the pieces run left to right.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicFive implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 2, 4});
        collage.buildPiece(1, new int[] {4, 3, 7, 9});
        collage.buildPiece(2, new int[] {3, 2, 5, 7});
        collage.buildPiece(3, new int[] {9, 8, 12, 13});
        collage.buildPiece(4, new int[] {8, 6, 11, 12});
        collage.buildPiece(5, new int[] {6, 5, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width, 0);     // 1
        collage.setPoint(2, width, height/3);//2
        collage.setPoint(3, width/2, height/3); // 3
        collage.setPoint(4, 0, height/3);       //4
        collage.setPoint(5, width, height*2/3); //5
        collage.setPoint(6, width*2/3, height*2/3);//6
        // Points 9, 8, 7, 6 and 5 all lie on y = height*2/3. Point 7 is a corner only of the
        // middle-row pieces 1 and 2, while 8 and 6 are top corners of the bottom-row pieces.
        collage.setPoint(7, width/2, height*2/3);//7
        collage.setPoint(8, width/3, height*2/3);//8
        collage.setPoint(9, 0, height*2/3);      //9
        collage.setPoint(10, width, height);     //10
        collage.setPoint(11, width*2/3, height);  //11
        collage.setPoint(12, width/3, height);    //12
        collage.setPoint(13,0,height);            //13
    }
}
