/*
 * Gives the top-right quarter its own cell. The rest is split along the line from the centre to
 * the bottom-left corner into a left cell and a bottom cell.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells7Points implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // Indices here must stay below seven, the number of points placePoints sets.
        collage.buildPiece(0, new int[]{0, 1, 4, 6});
        collage.buildPiece(1, new int[]{1, 2, 3, 4});
        collage.buildPiece(2, new int[]{4, 3, 5, 6});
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
        collage.setPoint(5, width, height);
        collage.setPoint(6, 0, height);
    }

}
