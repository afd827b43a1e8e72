/*
 * Splits the collage into quarters and divides the bottom-right quarter again into four equal
 * cells, giving seven rectangles. placePoints turns the collage size into fourteen points at half
 * and quarter steps. buildPieces lists each rectangle's corner indexes from top-left clockwise, so
 * changing one numbering means changing the other.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class FourteenCellCollageLayoutB
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 5, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        collage.buildPiece(2, new int[]{6, 5, 12, 13});
        collage.buildPiece(3, new int[]{5, 4, 8, 9});
        collage.buildPiece(4, new int[]{4, 3, 7, 8});
        collage.buildPiece(5, new int[]{9, 8, 11, 12});
        collage.buildPiece(6, new int[]{8, 7, 10, 11});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);

        collage.setPoint(3, w, h / 2);
        // Point 4, at three quarters of the width, is where the small cells split; at 800x600 it
        // is (600, 300).
        collage.setPoint(4, w * 3 / 4, h / 2);
        collage.setPoint(5, w / 2, h / 2);
        collage.setPoint(6, 0, h / 2);

        collage.setPoint(7, w, h * 3 / 4);
        collage.setPoint(8, w * 3 / 4, h * 3 / 4);
        collage.setPoint(9, w / 2, h * 3 / 4);

        collage.setPoint(10, w, h);
        collage.setPoint(11, w * 3 / 4, h);
        collage.setPoint(12, w / 2, h);
        collage.setPoint(13, 0, h);
    }
}
