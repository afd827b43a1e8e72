/*
 * Stacks three bands, each one third of the height: two halves on top, three equal thirds in the
 * middle and two halves at the bottom. placePoints derives sixteen points from the collage size,
 * and buildPieces lists each rectangle's corners by index, starting top-left and going clockwise.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class SixteenCellCollageLayoutE
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 5, 7});
        collage.buildPiece(1, new int[]{1, 2, 3, 5});
        collage.buildPiece(2, new int[]{7, 6, 11, 12});
        collage.buildPiece(3, new int[]{6, 4, 9, 11});
        collage.buildPiece(4, new int[]{4, 3, 8, 9});
        collage.buildPiece(5, new int[]{12, 10, 14, 15});
        collage.buildPiece(6, new int[]{10, 8, 13, 14});
    }

   @Override
    public void placePoints(final Collage collage) {
        final int w = collage.getWidth();
        final int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w / 2, 0);
        collage.setPoint(2, w, 0);

        collage.setPoint(3, w, h / 3);
        collage.setPoint(4, w * 2 / 3, h / 3);
        // Point 5 is a corner only of the top cells and point 10 only of the bottom ones, because
        // the middle band splits at thirds; at 1200x900 point 5 is (600, 300).
        collage.setPoint(5, w / 2, h / 3);
        collage.setPoint(6, w / 3, h / 3);
        collage.setPoint(7, 0, h / 3);

        collage.setPoint(8, w, h * 2 / 3);
        collage.setPoint(9, w * 2 / 3, h * 2 / 3);
        collage.setPoint(10, w / 2, h * 2 / 3);
        collage.setPoint(11, w / 3, h * 2 / 3);
        collage.setPoint(12, 0, h * 2 / 3);

        collage.setPoint(13, w, h);
        collage.setPoint(14, w / 2, h);
        collage.setPoint(15, 0, h);
    }
}
