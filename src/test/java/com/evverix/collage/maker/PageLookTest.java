package com.evverix.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.os.Environment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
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
import com.evverix.collage.maker.views.MageMenuRadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import java.io.File;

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

    /** The editor on a new book, with the packs the splash screen loads. */
    static CollageBookEditorActivity openEditor() {
        Screens.launch();
        CollageBookEditorActivity editor = EditorTest.openNewBook();
        settle();
        return editor;
    }

    /** Runs the main looper long enough for layout passes. */
    static void settle() {
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Clicks the buttons titled so in the editor's menu bar, one after the other. */
    static void tap(Activity a, String... texts) {
        for (String text : texts) tap(a, text, 0);
    }

    /** Clicks the nth (from 0) button titled text in the editor's menu bar. */
    static void tap(Activity a, String text, int nth) {
        ViewGroup menu = (ViewGroup) a.findViewById(R.id.rg_menus);
        for (int i = 0; i < menu.getChildCount(); i++) {
            View child = menu.getChildAt(i);
            if (child instanceof MageMenuRadioButton && ((TextView) child).getText().toString().equals(text) && nth-- == 0) {
                child.performClick();
                settle();
                return;
            }
        }
        throw new AssertionError("no menu item " + text);
    }

    /** Touches a view at (x, y) and drags a little so it reports a change. */
    static void drag(View v, float x, float y, float dx, float dy) {
        v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(event(10, MotionEvent.ACTION_MOVE, x + dx, y + dy));
        v.dispatchTouchEvent(event(20, MotionEvent.ACTION_UP, x + dx, y + dy));
        settle();
    }

    /** A touch event at time t with one pointer per (x, y) pair. */
    static MotionEvent event(long t, int action, float... xy) {
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] props = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            props[i] = new MotionEvent.PointerProperties();
            props[i].id = i;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
        }
        return MotionEvent.obtain(0, t, action, n, props, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    /** A two-finger gesture on v: both fingers down at from, then moved to to in steps. */
    static void twoFingers(View v, float[] from, float[] to) {
        v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, from[0], from[1]));
        v.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_2_DOWN, from));
        for (int s = 1; s <= 5; s++) {
            float[] at = new float[4];
            for (int i = 0; i < 4; i++) at[i] = from[i] + (to[i] - from[i]) * s / 5;
            v.dispatchTouchEvent(event(10 + 20 * s, MotionEvent.ACTION_MOVE, at));
        }
        v.dispatchTouchEvent(event(200, MotionEvent.ACTION_POINTER_2_UP, to));
        v.dispatchTouchEvent(event(210, MotionEvent.ACTION_UP, to[0], to[1]));
        settle();
    }

    /** Exports the page to the EvveRix folder (mode 2) and decodes what was written. */
    static Bitmap export(CollageBookEditorActivity editor) {
        File folder = new File(Environment.getExternalStorageDirectory(), "EvveRix");
        editor.exportPage(2, 2, 400);
        for (File f : folder.listFiles()) {
            if (f.getName().startsWith(editor.book.getCurrentPage().getTitle()) && f.getName().endsWith(".png")) {
                Bitmap b = BitmapFactory.decodeFile(f.getPath());
                f.delete();
                return b;
            }
        }
        throw new AssertionError("nothing exported");
    }

    @Test
    public void ratioTilesResizePageAndFrame() {
        CollageBookEditorActivity editor = openEditor();
        tap(editor, "Ratio");
        int[][] tiles = {{3, 4}, {2, 3}, {3, 5}, {5, 7}, {9, 16}, {4, 3}, {3, 2}, {5, 3}, {7, 5}, {16, 9}};
        for (int[] r : tiles) {
            tap(editor, r[0] < r[1] ? "Portrait" : "Landscape");
            int index = java.util.Arrays.asList(tiles).indexOf(r) % 5;
            ((ViewGroup) editor.findViewById(R.id.ratio_menus)).getChildAt(index).performClick();
            settle();
            Page page = editor.book.getCurrentPage();
            assertEquals(r[0] / (float) r[1], page.getPageWidth() / (float) page.getPageHeight(), 0.02f);
            View content = editor.findViewById(R.id.rl_page_content), frame = editor.findViewById(R.id.rl_border);
            assertEquals(page.getPageWidth() + "x" + page.getPageHeight(), content.getWidth() + "x" + content.getHeight());
            assertEquals((page.getPageWidth() + 20) + "x" + (page.getPageHeight() + 20), frame.getWidth() + "x" + frame.getHeight());
        }
        // The export draws the page with its padding, the longer side at the asked width.
        Page page = editor.book.getCurrentPage();
        Bitmap out = export(editor);
        assertEquals(400, out.getWidth());
        assertEquals(400f * (page.getPageHeight() + 20) / (page.getPageWidth() + 20), out.getHeight(), 1f);

        tap(editor, "Square");
        assertEquals(page.getPageWidth(), page.getPageHeight());
        assertEquals(page.getPageWidth(), editor.findViewById(R.id.rl_page_content).getHeight());
    }

    /** The pager page whose grid shows the given first item. */
    static GridView gridShowing(ViewGroup pager, Object firstItem) {
        for (int i = 0; i < pager.getChildCount(); i++) {
            View page = pager.getChildAt(i);
            if (page instanceof GridView && ((GridView) page).getAdapter().getItem(0) == firstItem) return (GridView) page;
        }
        throw new AssertionError("no grid page for " + firstItem);
    }

    static Bitmap asset(Activity a, String path) throws Exception {
        return BitmapFactory.decodeStream(a.getAssets().open(path));
    }

    @Test
    public void backgroundColourTexturesAndPadding() throws Exception {
        CollageBookEditorActivity editor = openEditor();
        tap(editor, "Background");
        ViewPager pager = (ViewPager) editor.findViewById(R.id.background_pager);
        assertEquals(5, pager.getAdapter().getCount());

        // Page 0: a drag on the saturation square picks a colour.
        ColorPickerView picker = (ColorPickerView) editor.findViewById(R.id.background_color_picker_view);
        drag(picker, picker.getWidth() / 4f, picker.getHeight() / 2f, 20, 20);
        int colour = ((ColorDrawable) editor.backgroundLayout.getBackground()).getColor();
        assertTrue(colour != Color.WHITE);
        assertEquals(colour, editor.getBackground().getColor());
        assertEquals(colour, export(editor).getPixel(5, 5));

        // Pages 1-4: a tap on a texture tiles it.
        for (int p = 1; p <= 4; p++) {
            pager.setCurrentItem(p, false);
            settle();
            BackgroundPack pack = AppState.layers.get(p - 1);
            GridView grid = gridShowing(pager, pack.getBackground(0));
            int last = grid.getAdapter().getCount() - 1;
            grid.performItemClick(grid.getAdapter().getView(last, null, grid), last, last);
            settle();
            String path = pack.getBackground(last).getAssetPath();
            assertEquals(path, editor.getBackground().getImage().getAssetPath());
            assertTrue(((BitmapDrawable) editor.backgroundLayout.getBackground()).getBitmap()
                    .sameAs(asset(editor, "backgrounds/" + path)));
        }
        Bitmap texture = asset(editor, "backgrounds/" + editor.getBackground().getImage().getAssetPath());
        assertEquals(texture.getPixel(1, 1), export(editor).getPixel(1, 1));

        // The slider sets the padding around the page.
        SeekBar seek = (SeekBar) editor.findViewById(R.id.seekbar_background_border);
        seek.setProgress(25);
        settle();
        assertEquals(25, editor.backgroundLayout.getPaddingLeft());
        assertEquals("25", ((TextView) editor.findViewById(R.id.lbl_background_border_value)).getText().toString());
        editor.savePage();
        assertEquals(25, editor.book.getCurrentPage().getBackground().borderWidth);
    }

    @Test
    public void framePatternsAndClear() throws Exception {
        CollageBookEditorActivity editor = openEditor();
        tap(editor, "Frame");
        ViewPager pager = (ViewPager) editor.findViewById(R.id.border_pattern_pager);
        assertEquals(2, pager.getAdapter().getCount());
        for (int p = 0; p < 2; p++) {
            pager.setCurrentItem(p, false);
            settle();
            BorderPack pack = AppState.backgrounds.get(p);
            GridView grid = gridShowing(pager, pack.getBorder(0));
            grid.performItemClick(grid.getAdapter().getView(1, null, grid), 1, 1);
            settle();
            String path = pack.getBorder(1).getFileName();
            assertEquals(path, editor.border.getBorder().getFileName());
            assertTrue(((BitmapDrawable) editor.borderLayout.getBackground()).getBitmap().sameAs(asset(editor, "borders/" + path)));
        }
        Bitmap frame = asset(editor, "borders/" + editor.border.getBorder().getFileName());
        Bitmap out = export(editor);
        assertEquals(frame.getPixel(0, 0), out.getPixel(0, 0));
        editor.savePage();
        assertEquals(editor.border.getBorder().getFileName(), editor.book.getCurrentPage().getBorder().getPath());

        editor.findViewById(R.id.btnClearFrame).performClick();
        settle();
        assertNull(editor.border.getBorder());
        assertNull(editor.borderLayout.getBackground());
        assertEquals(Color.WHITE, export(editor).getPixel(0, 0));
    }
}
