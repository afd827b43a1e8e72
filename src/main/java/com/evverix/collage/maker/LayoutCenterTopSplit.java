/*
 * Cuts the canvas with two lines from the bottom-left corner into a left triangle, a middle
 * quadrilateral and a bottom-right triangle, over six points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutCenterTopSplit implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 5});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        collage.buildPiece(2, new int[]{3, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);

        // Point 3 sits halfway down the right edge; pieces 1 and 2 meet on the line from here to
        // the bottom-left corner.
        collage.setPoint(3, w, h / 2);
        collage.setPoint(4, w, h);
        collage.setPoint(5, 0, h);
    }
}
