/*
 * Keeps the left half as a single full-height piece 0 and stacks four pieces, 1 to 4, down the
 * right half from top to bottom. Each piece lists its point indices as top-left, top-right,
 * bottom-right, bottom-left.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class RightColumnQuartersA implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 10, 11});
        collage.buildPiece(1, new int[] {1, 2, 3, 4});
        collage.buildPiece(2, new int[] {4, 3, 5, 6});
        collage.buildPiece(3, new int[] {6, 5, 7, 8});
        collage.buildPiece(4, new int[] {8, 7, 9, 10});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/2, 0);   // 1
        collage.setPoint(2, width, 0);     // 2
        // Right-column rows split at height/4, height/2 and height*3/4, each rounded down. Points
        // 0 and 11, the left corners, are used only by piece 0.
        collage.setPoint(3, width, height/4); //3
        collage.setPoint(4, width/2, height/4); //4
        collage.setPoint(5, width, height/2);   //5
        collage.setPoint(6,width/2, height/2);  //6
        collage.setPoint(7, width, height*3/4); //7
        collage.setPoint(8, width/2, height*3/4);//8
        collage.setPoint(9, width, height);     //9
        collage.setPoint(10,width/2,height);    //10
        collage.setPoint(11,0,height);          //11
    }
}
