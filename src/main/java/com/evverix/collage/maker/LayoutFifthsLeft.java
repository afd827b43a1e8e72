package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

/**
 * Cuts the canvas into three full-width bands that share slanted edges. buildPieces names the
 * point indices and placePoints places them.
 */
class LayoutFifthsLeft implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        // Each piece lists point indices around its outline. Pieces 0 and 1 share the edge 3-2,
        // and pieces 1 and 2 share the edge 5-4.
        collage.buildPiece(0, new int[]{0, 1, 2, 3});
        collage.buildPiece(1, new int[]{3, 2, 4, 5});
        collage.buildPiece(2, new int[]{5, 4, 6, 7});
    }

    @Override
    public void placePoints(Collage collage) {

        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        // The slanted edges run between a right-side point and a left-side point at different
        // fifths. For example, h = 500 gives 100 on the right and 200 on the left.
        collage.setPoint(2, w, h / 5);

        collage.setPoint(3, 0, h * 2 / 5);

        collage.setPoint(4, w, h * 3 / 5);
        collage.setPoint(5, 0, h * 4 / 5);
        collage.setPoint(6, w, h);
        collage.setPoint(7, 0, h);

    }
}
