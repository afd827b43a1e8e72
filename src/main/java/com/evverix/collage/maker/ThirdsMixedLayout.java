/*
 * Cuts the collage into three equal columns, keeping the left two at full height and splitting the
 * right one into three stacked thirds, five quadrilaterals in all. placePoints derives twelve
 * corners from the collage size and buildPieces names each piece by four indices, ordered
 * (minX,minY), (maxX,minY), (maxX,maxY), (minX,maxY).
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class ThirdsMixedLayout implements TemplateGeometry {

    @Override
    public void buildPieces(final Collage collage) {
        // Each piece is given by four point indices
        collage.buildPiece(0, new int[]{0, 1, 10, 11});
        collage.buildPiece(1, new int[]{1, 2, 9, 10});
        collage.buildPiece(2, new int[]{2, 3, 4, 5});
        collage.buildPiece(3, new int[]{5, 4, 6, 7});
        collage.buildPiece(4, new int[]{7, 6, 8, 9});
    }

    @Override
    public void placePoints(final Collage collage) {
        final int width = collage.getWidth();
        final int height = collage.getHeight();

        // Points scaled to the collage size
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width / 3, 0);
        // A width of 100 gives x=66 here and x=33 at point 1, so the columns are 33, 33 and 34
        // wide.
        collage.setPoint(2, width * 2 / 3, 0);
        collage.setPoint(3, width, 0);
        collage.setPoint(4, width, height / 3);
        collage.setPoint(5, width * 2 / 3, height / 3);
        collage.setPoint(6, width, height * 2 / 3);
        collage.setPoint(7, width * 2 / 3, height * 2 / 3);
        collage.setPoint(8, width, height);
        collage.setPoint(9, width * 2 / 3, height);
        collage.setPoint(10, width / 3, height);
        collage.setPoint(11, 0, height);
    }
}
