/*
 * Divides the collage into six rectangles in three equal columns. The outer columns split at two
 * thirds of the height and the middle one at one third. placePoints derives fourteen corner points
 * from the collage size. buildPieces names each piece by four of those indexes in the order
 * top-left, top-right, bottom-right, bottom-left, so both methods must keep the same numbering.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class FourteenCellCollageLayoutA
        implements TemplateGeometry {
    @Override
    public void buildPieces(final Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 8, 9});
        collage.buildPiece(1, new int[]{9, 8, 12, 13});
        collage.buildPiece(2, new int[]{1, 2, 4, 5});
        collage.buildPiece(3, new int[]{5, 4, 11, 12});
        collage.buildPiece(4, new int[]{2, 3, 6, 7});
        collage.buildPiece(5, new int[]{7, 6, 10, 11});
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
        collage.setPoint(6, w, h * 2 / 3);
        collage.setPoint(7, w * 2 / 3, h * 2 / 3);
        // At 900x600 point 8 is (300, 400), the corner that pieces 0 and 1 share.
        collage.setPoint(8, w / 3, h * 2 / 3);
        collage.setPoint(9, 0, h * 2 / 3);
        collage.setPoint(10, w, h);
        collage.setPoint(11, w * 2 / 3, h);
        collage.setPoint(12, w / 3, h);
        collage.setPoint(13, 0, h);
    }
}
