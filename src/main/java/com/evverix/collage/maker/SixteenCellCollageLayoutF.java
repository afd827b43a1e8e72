/*
 * Builds three equal columns: the outer two split at half the height into two cells and the middle
 * one split at thirds into three. placePoints derives sixteen points from the collage size, and
 * buildPieces lists each rectangle's corners by index, starting top-left and going clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SixteenCellCollageLayoutF
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{9, 8, 14, 15});
        collage.buildPiece(2, new int[]{1, 2, 4, 5});
        collage.buildPiece(3, new int[]{5, 4, 10, 11});
        collage.buildPiece(4, new int[]{11, 10, 13, 14});
        collage.buildPiece(5, new int[]{2, 3, 6, 7});
        collage.buildPiece(6, new int[]{7, 6, 12, 13});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 3, 0);
        collage.setPoint(2, w * 2 / 3, 0);
        collage.setPoint(3, w, 0);

        collage.setPoint(4, w * 2 / 3, h / 3);
        collage.setPoint(5, w / 3, h / 3);

        collage.setPoint(6, w, h / 2);
        collage.setPoint(7, w * 2 / 3, h / 2);
        // Points 5, 8 and 11 all lie on the line at one third of the width, and only the left
        // column's pieces use 8; at 900x600 they are (300, 200), (300, 300) and (300, 400).
        collage.setPoint(8, w / 3, h / 2);
        collage.setPoint(9, 0, h / 2);

        collage.setPoint(10, w * 2 / 3, h * 2 / 3);
        collage.setPoint(11, w / 3, h * 2 / 3);

        collage.setPoint(12, w, h);
        collage.setPoint(13, w * 2 / 3, h);
        collage.setPoint(14, w / 3, h);
        collage.setPoint(15, 0, h);
    }
}
