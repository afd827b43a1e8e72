/*
 * Cuts the collage into a band slanting down to the left, from top-middle and top-right to
 * bottom-left and bottom-middle, with a triangle on each side.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class Layout3Cells6PointsF implements TemplateGeometry {

    @Override
    public void buildPieces(Collage collage) {
        // The indices refer to points set in placePoints and must stay below six.
        collage.buildPiece(0, new int[]{0, 1, 5});
        collage.buildPiece(1, new int[]{1, 2, 4, 5});
        collage.buildPiece(2, new int[]{2, 3, 4});
    }

    @Override
    public void placePoints(Collage collage) {
        int width = collage.getWidth();
        int height = collage.getHeight();
        collage.setPoint(0, 0, 0);
        // Points 1 and 4 both use width/2, so for an even width the band is equally wide at top
        // and bottom.
        collage.setPoint(1, width/2, 0);
        collage.setPoint(2, width, 0);
        collage.setPoint(3, width, height);
        collage.setPoint(4, width/2, height);
        collage.setPoint(5, 0, height);
    }

}
