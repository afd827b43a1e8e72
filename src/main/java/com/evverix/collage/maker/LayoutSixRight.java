/*
 * Splits the canvas into a bottom-right quarter and an L-shaped piece covering the rest, from
 * seven points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutSixRight implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // The L runs across the top, down to mid-right, in to the centre point 3, down to the
        // bottom midpoint and along to the bottom-left corner.
        collage.buildPiece(0, new int[]{0, 1, 2, 3, 5, 6});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 2);
        collage.setPoint(3, w / 2, h / 2);
        collage.setPoint(4, w, h);
        collage.setPoint(5, w / 2, h);
        collage.setPoint(6, 0, h);
    }
}
