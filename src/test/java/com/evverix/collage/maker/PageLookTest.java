/*
 * Works the Ratio, Background and Frame menus of an editor opened through Screens.openEditor. Each
 * change is checked on the Page model, on the views' sizes or drawables, and in a bitmap from
 * Screens.export. The Background and Frame menus are ViewPagers of grids, and gridShowing picks
 * the grid for a pack by its first item rather than by child index.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.asset;
import static com.evverix.collage.maker.Screens.drag;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.openEditor;
import static com.evverix.collage.maker.Screens.settle;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import afzkl.development.colorpickerview.view.ColorPickerView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.BackgroundPack;
import com.evverix.collage.maker.models.BorderPack;
import com.evverix.collage.maker.models.Page;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The page look menus: Ratio (Square and the Portrait and Landscape tiles), Background (colour,
 * textures, padding) and Frame (patterns, Clear).
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PageLookTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    @Test
    public void ratioTilesResizePageAndFrame() {
        CollageBookEditorActivity editor = openEditor();
        menu(editor, "Ratio");
        // Ten width:height ratios. The first five are the portrait tiles and the last five the
        // landscape tiles, each set in the order the tiles sit inside ratio_menus.
        int[][] tiles = {{3, 4}, {2, 3}, {3, 5}, {5, 7}, {9, 16}, {4, 3}, {3, 2}, {5, 3}, {7, 5}, {16, 9}};
        for (int[] r : tiles) {
            menu(editor, r[0] < r[1] ? "Portrait" : "Landscape");
            // Arrays.asList(...).indexOf compares int arrays by identity, so it finds this very
            // element, and modulo 5 gives its place within its row. For example, {4, 3} is entry
            // 5, which gives tile 0.
            int index = java.util.Arrays.asList(tiles).indexOf(r) % 5;
            ((ViewGroup) editor.findViewById(R.id.ratio_menus)).getChildAt(index).performClick();
            settle();
            Page page = editor.book.getCurrentPage();
            // The ratio is allowed to be off by 0.02 because the page sides are whole pixels.
            assertEquals(r[0] / (float) r[1], page.getPageWidth() / (float) page.getPageHeight(), 0.02f);
            View content = editor.findViewById(R.id.rl_page_content), frame = editor.findViewById(R.id.rl_border);
            assertEquals(page.getPageWidth() + "x" + page.getPageHeight(), content.getWidth() + "x" + content.getHeight());
            // The frame must be 20 pixels wider and 20 pixels taller than the page content at the
            // default padding.
            assertEquals((page.getPageWidth() + 20) + "x" + (page.getPageHeight() + 20), frame.getWidth() + "x" + frame.getHeight());
        }
        // The export draws the page with its padding, the longer side at the asked width.
        Page page = editor.book.getCurrentPage();
        // After the loop the last tile, 16:9, is set, so width is the longer side. The export is
        // 400 wide, and its height is scaled from the padded size; for example, 320x180 pads to
        // 340x200, giving about 235.
        Bitmap out = export(editor, 400);
        assertEquals(400, out.getWidth());
        assertEquals(400f * (page.getPageHeight() + 20) / (page.getPageWidth() + 20), out.getHeight(), 1f);

        // Square changes the same Page object held in page, so its width and height are equal
        // afterwards.
        menu(editor, "Square");
        assertEquals(page.getPageWidth(), page.getPageHeight());
        assertEquals(page.getPageWidth(), editor.findViewById(R.id.rl_page_content).getHeight());
    }

    /** The pager page whose grid shows the given first item. */
    static GridView gridShowing(ViewGroup pager, Object firstItem) {
        // The first item is matched with ==, so the pack must return the very object the adapter
        // holds.
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof GridView && ((GridView) page).getAdapter().getItem(0) == firstItem) return (GridView) page;
        }
        throw new AssertionError("no grid page for " + firstItem);
    }

    @Test
    public void backgroundColourTexturesAndPadding() throws Exception {
        CollageBookEditorActivity editor = openEditor();
        menu(editor, "Background");
        ViewPager pager = (ViewPager) editor.findViewById(R.id.background_pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Page 0: a drag on the saturation square picks a colour.
        ColorPickerView picker = (ColorPickerView) editor.findViewById(R.id.background_color_picker_view);
        // The drag starts a quarter of the way across and halfway down the picker. Any colour
        // other than white shows it reached the page, and the same colour must appear in the
        // editor's background model and in the export's corner pixel.
        drag(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, 20, 20);
        int colour = ((ColorDrawable) editor.backgroundLayout.getBackground()).getColor();
        assertTrue(colour != Color.WHITE);
        assertEquals(colour, editor.getBackground().getColor());
        assertEquals(colour, export(editor, 400).getPixel(5, 5));

        // Pages 1-4: a tap on a texture tiles it.
        for (int p = 1; p <= 4; p++) {
            pager.setCurrentItem(p, false);
            settle();
            // Pager page p shows backgroundPacks entry p - 1, because page 0 is the colour picker.
            BackgroundPack pack = AppState.backgroundPacks.get(p - 1);
            GridView grid = gridShowing(pager, pack.getBackground(0));
            // The last texture in each grid is tapped. Its asset path must become the editor's
            // background image, and the tiled drawable's bitmap must match that asset.
            int last = grid.getAdapter().getCount() - 1;
            grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
            settle();
            String path = pack.getBackground(last).getAssetPath();
            assertEquals(path, editor.getBackground().getImage().getAssetPath());
            assertTrue(((BitmapDrawable) editor.backgroundLayout.getBackground()).getBitmap()
                    .sameAs(asset(editor, "backgrounds/" + path)));
        }
        Bitmap texture = asset(editor, "backgrounds/" + editor.getBackground().getImage().getAssetPath());
        // The texture left set is the one from the fourth pack. The export's pixel (1, 1) equals
        // the texture's pixel (1, 1), so the tiling starts at the image corner.
        assertEquals(texture.getPixel(1, 1), export(editor, 400).getPixel(1, 1));

        // The slider sets the padding around the page.
        SeekBar seek = (SeekBar) editor.findViewById(R.id.seekbar_background_border);
        // Progress maps directly to padding pixels, so 25 gives padding 25 and the label "25".
        seek.setProgress(25);
        settle();
        assertEquals(25, editor.backgroundLayout.getPaddingLeft());
        assertEquals("25", ((TextView) editor.findViewById(R.id.lbl_background_border_value)).getText().toString());
        // borderWidth is read from the Page after savePage, where the padding must have been
        // stored.
        editor.savePage();
        assertEquals(25, editor.book.getCurrentPage().getBackground().borderWidth);
    }

    @Test
    public void framePatternsAndClear() throws Exception {
        CollageBookEditorActivity editor = openEditor();
        menu(editor, "Frame");
        ViewPager pager = (ViewPager) editor.findViewById(R.id.border_pattern_pager);
        // There are two border packs and no colour page in front of them, so pager page p shows
        // borderPacks entry p.
        assertEquals(2, pager.getAdapter().getCount());
        for (int p = 0; p < 2; p++) {
            pager.setCurrentItem(p, false);
            settle();
            BorderPack pack = AppState.borderPacks.get(p);
            GridView grid = gridShowing(pager, pack.getBorder(0));
            // Item 1, the second border of each pack, is tapped.
            grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
            settle();
            String path = pack.getBorder(1).getFileName();
            assertEquals(path, editor.border.getBorder().getFileName());
            assertTrue(((BitmapDrawable) editor.borderLayout.getBackground()).getBitmap().sameAs(asset(editor, "borders/" + path)));
        }
        Bitmap frame = asset(editor, "borders/" + editor.border.getBorder().getFileName());
        Bitmap out = export(editor, 400);
        // The export's top-left pixel equals the frame asset's top-left pixel, so the frame is
        // drawn from the image corner.
        assertEquals(frame.getPixel(0, 0), out.getPixel(0, 0));
        editor.savePage();
        // The saved Page keeps the border as a path equal to the border's file name.
        assertEquals(editor.border.getBorder().getFileName(), editor.book.getCurrentPage().getBorder().getPath());

        // Clear removes both the border object and the frame drawable. The export's corner then
        // shows white.
        editor.findViewById(R.id.btnClearFrame).performClick();
        settle();
        assertNull(editor.border.getBorder());
        assertNull(editor.borderLayout.getBackground());
        assertEquals(Color.WHITE, export(editor, 400).getPixel(0, 0));
    }
}
