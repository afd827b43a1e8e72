/*
 * Fans the collage into three triangles from the middle of the right edge: a top one, a middle one
 * spanning the whole left edge, and a bottom one.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells5PointsG implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below five.
        collage.buildPiece(0, new int[]{0, 1, 2});
        collage.buildPiece(1, new int[]{0, 2, 4});
        collage.buildPiece(2, new int[]{2, 3, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // Every piece lists point 2; a height of 801 puts it at y = 400.
        collage.setPoint(2, width, height/2);
        collage.setPoint(3, width, height);
        collage.setPoint(4, 0, height);
    }

}
