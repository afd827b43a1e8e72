/*
 * Stacks three full-width horizontal stripes, cut at height/3 and height*2/3. After the top pair,
 * points come in pairs with the right edge before the left edge, one pair per cut line. Each piece
 * takes the four points of its upper and lower lines.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class StackedStripesThree implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[] {0, 1, 2, 3});
        collage.buildPiece(1, new int[] {3, 2, 4, 5});
        collage.buildPiece(2, new int[] {5, 4, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);       // 0
        collage.setPoint(1, width, 0);   // 1
        collage.setPoint(2, width, height/3); // 2
        collage.setPoint(3, 0, height/3);  // 3
        // Rounding down gives stripe heights of 333, 333 and 334 for height 1000.
        collage.setPoint(4, width, height*2/3); // 4
        collage.setPoint(5, 0, height*2/3);     // 5
        collage.setPoint(6, width, height);     // 6
        collage.setPoint(7, 0, height);         // 7
    }
}
