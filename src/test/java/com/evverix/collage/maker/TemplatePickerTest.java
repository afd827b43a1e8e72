/*
 * A Robolectric test of the template picker, started with an images_count extra of 2: its grid
 * lists only templates with that many pieces. Each cell draws a thumbnail bitmap of the template's
 * outlines. A tap stores the template in AppState.selectedTemplate and sets RESULT_OK.
 */
package com.evverix.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.widget.GridView;
import android.widget.ImageView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Template;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

/**
 * The template picker offers the templates with as many pieces as pictures were chosen, each
 * with a drawn thumbnail, and a tap returns the chosen one.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class TemplatePickerTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    @Test
    public void showsTemplatesWithThatManyPiecesAndReturnsTheTappedOne() {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), TemplatePickerActivity.class);
        // The picker reads this count to filter the templates; with 2 it offers 8 of them.
        intent.putExtra("images_count", 2);
        TemplatePickerActivity picker = (TemplatePickerActivity) Screens.start(intent);

        GridView grid = (GridView) picker.findViewById(R.id.templates_grid);
        assertEquals(8, grid.getAdapter().getCount());
        for (int i = 0; i < grid.getAdapter().getCount(); i++) {
            assertEquals(2, ((Template) grid.getAdapter().getItem(i)).getPieceCount());
        }
        ImageView thumbnail = (ImageView) grid.getAdapter().getView(3, null, grid)
                .findViewById(R.id.template_thumbnail_image);
        Bitmap drawn = ((BitmapDrawable) thumbnail.getDrawable()).getBitmap();
        // The thumbnail is drawn into a bitmap 160 px wide.
        assertEquals(160, drawn.getWidth());
        // Piece outlines are drawn in white on a clear background.
        assertNotEquals(0, countOpaque(drawn));

        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        // The picker hands the choice back through the static AppState rather than in the result
        // intent, so the same instance is expected.
        assertSame(grid.getAdapter().getItem(3), AppState.selectedTemplate);
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
    }

    /**
     * Counts pixels whose ARGB value is not 0. Any drawn pixel counts, including half-transparent
     * ones; only fully clear pixels are skipped.
     */
    private static int countOpaque(Bitmap bitmap) {
        int count = 0;
        for (int y = 0; y < bitmap.getHeight(); y++) {
            for (int x = 0; x < bitmap.getWidth(); x++) {
                if (bitmap.getPixel(x, y) != 0) {
                    count++;
                }
            }
        }
        return count;
    }
}
