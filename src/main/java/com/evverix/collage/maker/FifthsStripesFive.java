/*
 * Lays out five full-width horizontal stripes, each about a fifth of the collage height.
 * placePoints puts twelve points in pairs down the left and right edges. buildPieces joins each
 * pair to the next one, so neighbouring stripes share the two point indices of their common edge.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class FifthsStripesFive implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Corners run top-left, top-right, bottom-right, bottom-left, which is why piece 1 starts
        // at 3 and 2, the bottom edge of piece 0.
        collage.buildPiece(0, new int[] {0, 1, 2, 3});
        collage.buildPiece(1, new int[] {3, 2, 4, 5});
        collage.buildPiece(2, new int[] {5, 4, 6, 7});
        collage.buildPiece(3, new int[] {7, 6, 8, 9});
        collage.buildPiece(4, new int[] {9, 8, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        // Integer division sets the cuts: for height 1003 they fall at 200, 401, 601 and 802,
        // giving stripes 200, 201, 200, 201 and 201 high that still sum to 1003.
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);       // 0
        collage.setPoint(1, width, 0);   // 1
        collage.setPoint(2, width, height/5); // 2
        collage.setPoint(3, 0, height/5);  // 3
        collage.setPoint(4, width, height*2/5); // 4
        collage.setPoint(5, 0, height*2/5);     // 5
        collage.setPoint(6, width, height*3/5); // 6
        collage.setPoint(7, 0, height*3/5);     // 7
        collage.setPoint(8, width, height*4/5); // 8
        collage.setPoint(9, 0, height*4/5);     // 9
        collage.setPoint(10, width, height);    // 10
        collage.setPoint(11, 0, height);        // 11
    }
}
