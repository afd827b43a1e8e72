/*
 * Lays out seven cells: two quarters across the top half, the whole bottom-right quarter, and the
 * bottom-left quarter cut into a two-by-two grid of four small cells.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout7Cells14Points implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // Each piece lists indices into the point table filled by placePoints, so every index
        // here must stay below fourteen.
        collage.buildPiece(0, new int[]{0, 1, 4, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{6, 5, 8, 9});
        collage.buildPiece(3, new int[]{5, 4, 7, 8});
        collage.buildPiece(4, new int[]{9, 8, 12, 13});
        collage.buildPiece(5, new int[]{8, 7, 11, 12});
        collage.buildPiece(6, new int[]{4, 3, 10, 11});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        collage.setPoint(1, width/2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height/2);
        collage.setPoint(4, width/2, height/2);
        // For an 800 by 600 collage the small grid's lines fall at x = 0, 200 and 400 and at y =
        // 300, 450 and 600.
        collage.setPoint(5, width/4, height/2);
        collage.setPoint(6, 0, height/2);
        collage.setPoint(7, width/2, height*3/4);
        collage.setPoint(8, width/4, height*3/4);
        collage.setPoint(9, 0, height*3/4);
        collage.setPoint(10, width, height);
        collage.setPoint(11, width/2, height);
        collage.setPoint(12, width/4, height);
        collage.setPoint(13, 0, height);
    }

}
