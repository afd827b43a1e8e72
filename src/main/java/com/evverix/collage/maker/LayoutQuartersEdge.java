/*
 * Divides the canvas into four full-height columns of about a quarter width each, from five points
 * along the top edge and five along the bottom.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutQuartersEdge implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Each column pairs two adjacent top points with the bottom points below them, which
        // placePoints numbers right to left, so column k uses k, k + 1, 8 - k and 9 - k.
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{1, 2, 7, 8});
        collage.buildPiece(2, new int[]{2, 3, 6, 7});
        collage.buildPiece(3, new int[]{3, 4, 5, 6});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 4, 0);
        collage.setPoint(2, w / 2, 0);
        // Multiplying before dividing: w = 10 gives borders at x = 2, 5 and 7, so column widths
        // are 2, 3, 2 and 3.
        collage.setPoint(3, 3 * w / 4, 0);
        collage.setPoint(4, w, 0);
        collage.setPoint(5, w, h);
        collage.setPoint(6, 3 * w / 4, h);
        collage.setPoint(7, w / 2, h);
        collage.setPoint(8, w / 4, h);
        collage.setPoint(9, 0, h);

    }
}
