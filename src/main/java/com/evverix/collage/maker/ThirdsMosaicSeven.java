package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

/**
 * Makes six pieces in three columns cut at width/3 and width*2/3: the left column whole, the
 * middle column split in half, and the right column split into thirds. Piece 0 is the left column,
 * pieces 1 and 2 go down the middle, and pieces 3 to 5 go down the right.
 */
class ThirdsMosaicSeven implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 12, 13});
        collage.buildPiece(1, new int[] {1, 2, 6, 7});
        collage.buildPiece(2, new int[] {7, 6, 11, 12});
        collage.buildPiece(3, new int[] {2, 3, 4, 5});
        collage.buildPiece(4, new int[] {5, 4, 8, 9});
        collage.buildPiece(5, new int[] {9, 8, 10, 11});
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
        // Points 6 and 7 use height/2, while the right column breaks at height/3 and height*2/3,
        // so the middle split lines up with neither. For height 900 it falls at 450, against 300
        // and 600.
        collage.setPoint(6, width*2/3, height/2);//6
        collage.setPoint(7, width/3, height/2);        //7
        collage.setPoint(8, width, height*2/3);  //8
        collage.setPoint(9, width*2/3, height*2/3);//9
        collage.setPoint(10,width, height);//10
        collage.setPoint(11,width*2/3,height);       //11
        collage.setPoint(12, width/3, height);    //12
        collage.setPoint(13, 0, height);        //13
    }
}
