/*
 * Cuts the collage into two columns with staggered splits: the left column is one-third over
 * two-thirds, the right column two-thirds over one-third. placePoints derives ten corners from the
 * collage size and buildPieces names each piece by four indices, ordered (minX,minY), (maxX,minY),
 * (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsLeftFourPanelLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{4, 3, 8, 9});
        collage.buildPiece(3, new int[]{6, 5, 7, 8});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 2, 0);
        collage.setPoint(2, width, 0);
        // Point 3 lies on the centre line and is used only by the two left pieces; the right
        // column's cut is at point 6.
        collage.setPoint(3, width / 2, height / 3);
        collage.setPoint(4, 0, height / 3);
        collage.setPoint(5, width, height * 2 / 3);
        collage.setPoint(6, width / 2, height * 2 / 3);
        collage.setPoint(7, width, height);
        collage.setPoint(8, width / 2, height);
        collage.setPoint(9, 0, height);
    }
}
