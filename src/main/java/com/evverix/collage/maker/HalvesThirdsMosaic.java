/*
 * Divides the collage into a grid of two columns and three rows, six pieces in all, split at
 * width/2 and at height/3 and height*2/3. The top row of points is placed left to right and each
 * lower row right to left. buildPieces names each cell by its top-left, top-right, bottom-right
 * and bottom-left indices.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class HalvesThirdsMosaic implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 4, 5});
        collage.buildPiece(1, new int[] {1, 2, 3, 4});
        // Below the top row the pieces go right, then left: piece 2 is the right middle cell and
        // piece 3 the left one.
        collage.buildPiece(2, new int[] {4, 3, 6, 7});
        collage.buildPiece(3, new int[] {5, 4, 7, 8});
        collage.buildPiece(4, new int[] {7, 6, 9, 10});
        collage.buildPiece(5, new int[] {8, 7, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);         // 0
        collage.setPoint(1, width/2, 0);   // 1
        collage.setPoint(2, width, 0);     // 2
        collage.setPoint(3, width, height/3);    //3
        collage.setPoint(4, width/2, height/3);  //4
        collage.setPoint(5, 0, height/3);        //5
        collage.setPoint(6, width, height*2/3);  //6
        collage.setPoint(7, width/2, height*2/3);//7
        collage.setPoint(8, 0, height*2/3);      //8
        collage.setPoint(9, width, height);      //9
        collage.setPoint(10,width/2, height);    //10
        collage.setPoint(11,0,height);           //11
    }
}
