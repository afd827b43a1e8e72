/*
 * Splits the canvas into three columns across the top half and one full-width piece below, from
 * ten points referenced by index.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutQuartersTop implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 6, 7});
        collage.buildPiece(1, new int[]{1, 2, 5, 6});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        // The bottom piece uses only the mid-left and mid-right points 7 and 4, so points 5 and 6
        // lie on its top edge without being listed.
        collage.buildPiece(3, new int[]{7, 4, 8, 9});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 3, 0);
        // With w = 10 the column borders fall at x = 3 and 6, giving widths 3, 3 and 4.
        collage.setPoint(2, 2 * w / 3, 0);
        collage.setPoint(3, w, 0);
        collage.setPoint(4, w, h / 2);
        collage.setPoint(5, 2 * w / 3, h / 2);
        collage.setPoint(6, w / 3, h / 2);
        collage.setPoint(7, 0, h / 2);
        collage.setPoint(8, w, h);
        collage.setPoint(9, 0, h);
    }
}
