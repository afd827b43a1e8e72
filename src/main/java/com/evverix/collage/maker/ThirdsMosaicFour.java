/*
 * Forms a grid of three columns by two rows, cut at width/3, width*2/3 and height/2. Pieces 0 to 2
 * fill the top row left to right and pieces 3 to 5 fill the bottom row right to left, so piece 3
 * sits under piece 2 and piece 5 under piece 0.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMosaicFour implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 6, 7});
        collage.buildPiece(1, new int[] {1, 2, 5, 6});
        collage.buildPiece(2, new int[] {2, 3, 4, 5});
        collage.buildPiece(3, new int[] {5, 4, 8, 9});
        collage.buildPiece(4, new int[] {6, 5, 9, 10});
        collage.buildPiece(5, new int[] {7, 6, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/3, 0);   // 1
        collage.setPoint(2, width*2/3, 0); // 2
        collage.setPoint(3, width, 0);     //3
        // The midline points run from the right edge (4) to the left edge (7), in the same
        // right-to-left order as the bottom-row pieces.
        collage.setPoint(4, width, height/2);  //4
        collage.setPoint(5, width*2/3, height/2);//5
        collage.setPoint(6, width/3, height/2);        //6
        collage.setPoint(7, 0, height/2);  //7
        collage.setPoint(8, width, height); //8
        collage.setPoint(9, width*2/3, height);//9
        collage.setPoint(10,width/3, height);    //10
        collage.setPoint(11,0,height);           //11
    }
}
