/*
 * Builds a one-piece Collage on a 200x200 page directly from a four-point template, with no
 * activity involved. The piece path is rasterised to a Region to test which pixels it covers, so
 * the expected gap and rounding can be checked pixel by pixel.
 */
package com.evverix.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.graphics.Path;
import android.graphics.RectF;
import android.graphics.Region;

import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.models.Template;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Collage.buildPiece insets every corner of a template's pieces by the gap and rounds it with the
 * corner radius; with no gap the piece is the raw polygon.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageGeometryTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    private static Region region(Collage collage) {
        Path path = collage.getPiece(0).getPath();
        Region region = new Region();
        // Clipping to 0..400, which is larger than the page, keeps the whole path in the region.
        region.setPath(path, new Region(0, 0, 400, 400));
        return region;
    }

    @Test
    public void piecesSitTheGapInsideThePageWithRoundedCorners() {
        // With a gap of 6 the piece spans 6 to 194 on each axis; the radius of 20 rounds its
        // corners.
        Collage collage = new Collage(new Template(1001, 1, 4, new Layout1Cell4Points()), 200, 200, 6, 20);
        RectF bounds = new RectF();
        collage.getPiece(0).getPath().computeBounds(bounds, true);
        assertEquals(6, bounds.left, 0.5);
        assertEquals(6, bounds.top, 0.5);
        assertEquals(194, bounds.right, 0.5);
        assertEquals(194, bounds.bottom, 0.5);

        Region region = region(collage);
        assertTrue(region.contains(100, 100));
        // An arc of radius 20 from the corner at (6, 6) runs from (26, 6) to (6, 26), so these
        // points just beyond its ends stay inside.
        assertTrue(region.contains(26, 7));
        assertTrue(region.contains(7, 26));
        // The corner point itself is cut away by the radius-20 arc.
        assertFalse(region.contains(8, 8));
        // (192, 192) is two pixels inside the opposite corner and is likewise cut away.
        assertFalse(region.contains(192, 192));
    }

    @Test
    public void withoutGapThePieceIsTheRawPolygon() {
        Collage collage = new Collage(new Template(1001, 1, 4, new Layout1Cell4Points()), 200, 200, 0, 20);
        Region region = region(collage);
        // With no gap the polygon reaches the page edges, so (1, 1) and (198, 198) are inside
        // while x = 201 lies past the page.
        assertTrue(region.contains(1, 1));
        assertTrue(region.contains(198, 198));
        assertFalse(region.contains(201, 100));
    }
}
