/*
 * Cuts the canvas into three columns of about a third width, with the middle column split into top
 * and bottom halves, from ten points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutThirdsCenter implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The left and right columns, pieces 0 and 3, span the full height; pieces 1 and 2 share
        // the border through points 5 and 4.
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{1, 2, 4, 5});
        collage.buildPiece(2, new int[]{5, 4, 7, 8});
        collage.buildPiece(3, new int[]{2, 3, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 3, 0);
        // w = 10 gives column borders at x = 3 and 6, so the columns are 3, 3 and 4 wide.
        collage.setPoint(2, 2 * w / 3, 0);
        collage.setPoint(3, w, 0);
        collage.setPoint(4, 2 * w / 3, h / 2);
        collage.setPoint(5, w / 3, h / 2);
        collage.setPoint(6, w, h);
        collage.setPoint(7, 2 * w / 3, h);
        collage.setPoint(8, w / 3, h);
        collage.setPoint(9, 0, h);
    }

}
