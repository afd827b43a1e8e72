/*
 * Fans three pieces out from the top-left corner: cuts run from point 0 to the mid-right point and
 * to the bottom midpoint, giving two triangles and a quadrilateral between them.
 */
package com.evverix.collage.maker;

import com.evverix.collage.maker.listeners.TemplateGeometry;
import com.evverix.collage.maker.models.Collage;

class LayoutHalfStackThree implements TemplateGeometry {
    @Override
    public void buildPieces(Collage collage) {
        collage.buildPiece(0, new int[]{0, 1, 2});
        // Every piece starts at point 0, so moving the top-left corner reshapes all three.
        collage.buildPiece(1, new int[]{0, 2, 3, 4});
        collage.buildPiece(2, new int[]{0, 4, 5});
    }

    @Override
    public void placePoints(Collage collage) {
        int w = collage.getWidth();
        int h = collage.getHeight();

        collage.setPoint(0, 0, 0);
        collage.setPoint(1, w, 0);
        collage.setPoint(2, w, h / 2);
        collage.setPoint(3, w, h);
        collage.setPoint(4, w / 2, h);
        collage.setPoint(5, 0, h);
    }
}
