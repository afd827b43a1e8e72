/*
 * Lays out a two-by-two grid of quarters from nine points: the corners, the edge midpoints and the
 * centre. buildPieces names each quarter by the point indices placePoints assigns.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutFourRows implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 4, 5});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 6, 7});
        collage.buildPiece(3, new int[]{5, 4, 7, 8});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, w, h / 2);
        // Centre point 4 is a corner of all four pieces; with w = 101 and h = 51 it lands at (50,
        // 25), so the right column and bottom row each get one extra pixel.
        collage.setPoint(4, w / 2, h / 2);
        collage.setPoint(5, 0, h / 2);
        collage.setPoint(6, w, h);
        collage.setPoint(7, w / 2, h);
        collage.setPoint(8, 0, h);
    }
}
