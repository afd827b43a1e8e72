/*
 * Cuts the collage into three pieces: the bottom-left quarter, a piece along the top, and a piece
 * down the right side. The top and right pieces are divided by a line from the top-right corner to
 * the centre. placePoints sets seven points from the collage size for buildPieces to reference.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SevenCellCollageLayout implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        // Each piece lists four point indexes in outline order; indexes must match those set in
        // placePoints.
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{1, 4, 5, 2});
        collage.buildPiece(2, new int[]{3, 2, 5, 6});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width, 0);
        // The centre point is shared by all three pieces; at 600x400 it is (300, 200).
        collage.setPoint(2, width / 2, height / 2);
        collage.setPoint(3, 0, height / 2);
        collage.setPoint(4, width, height);
        collage.setPoint(5, width / 2, height);
        collage.setPoint(6, 0, height);
    }
}
