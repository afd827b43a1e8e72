/*
 * Splits the canvas into a top-left quarter and an L-shaped piece covering the rest, from seven
 * points set in placePoints and referenced by index in buildPieces.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutCenterSix implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 3, 4});
        // Six indices trace the L from the top midpoint to the top-right corner, down the right
        // side, across the bottom, up to mid-left, then in to the centre point 3.
        collage.buildPiece(1, new int[]{1, 2, 5, 6, 4, 3});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);
        collage.setPoint(3, w / 2, h / 2);
        collage.setPoint(4, 0, h / 2);
        collage.setPoint(5, w, h);
        collage.setPoint(6, 0, h);
    }
}
