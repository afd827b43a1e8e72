package com.evverix.collage.maker;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Region;
import android.os.Environment;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.models.Template;
import com.evverix.collage.maker.views.MageMenuRadioButton;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * A collage built from picked photos, and the Layout sub-menu on it: template change, shuffle,
 * gap, corner radius, remove and hide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMenuTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /** Clicks the bottom-bar button with that title. */
    static void menu(CollageBookEditorActivity editor, String title) {
        android.view.ViewGroup bar = (android.view.ViewGroup) editor.findViewById(R.id.rg_menus);
        for (int i = 0; i < bar.getChildCount(); i++) {
            MageMenuRadioButton button = (MageMenuRadioButton) bar.getChildAt(i);
            if (button.getText().toString().equals(title)) {
                button.performClick();
                Screens.idle();
                return;
            }
        }
        throw new AssertionError("no menu item " + title);
    }

    static String menuTitles(CollageBookEditorActivity editor) {
        android.view.ViewGroup bar = (android.view.ViewGroup) editor.findViewById(R.id.rg_menus);
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar.getChildCount(); i++) {
            titles.append(((TextView) bar.getChildAt(i)).getText()).append(i + 1 < bar.getChildCount() ? "," : "");
        }
        return titles.toString();
    }

    /** Answers the picker the editor just started with the grid cells at these positions. */
    static void pickInStartedPicker(CollageBookEditorActivity editor, int... positions) {
        Intent request = shadowOf(editor).getNextStartedActivity();
        ImagePickerActivity picker = (ImagePickerActivity) Screens.start(request);
        GridView grid = (GridView) picker.findViewById(R.id.images_grid);
        for (int p : positions) {
            grid.performItemClick(grid.getAdapter().getView(p, null, grid), p, p);
        }
        picker.findViewById(R.id.btnOK).performClick();
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), null);
        Screens.idle();
    }

    /** Picks the photos and the first template offered. */
    static CollageBookEditorActivity collageOf(int... positions) {
        CollageBookEditorActivity editor = EditorTest.openNewBook();
        menu(editor, "Layout");
        pickInStartedPicker(editor, positions);
        Intent request = shadowOf(editor).getNextStartedActivity();
        TemplatePickerActivity templates = (TemplatePickerActivity) Screens.start(request);
        GridView grid = (GridView) templates.findViewById(R.id.templates_grid);
        grid.performItemClick(grid.getAdapter().getView(0, null, grid), 0, 0);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Screens.idle();
        return editor;
    }

    /** The page as Share exports it, at the page's own size. */
    static Bitmap export(CollageBookEditorActivity editor) {
        editor.exportPage(3, 2, editor.findViewById(R.id.rl_page).getHeight());
        return BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "EvveRix/share.png").getPath());
    }

    /** Colour the export shows at the centroid of collage piece i's outline. */
    static int pieceColor(CollageBookEditorActivity editor, Bitmap page, int i) {
        PointF c = centroid(editor.collage.getPiece(i));
        return pageColor(editor, page, c.x, c.y);
    }

    /** The centroid of the piece's outline, in collage coordinates. */
    static PointF centroid(CollagePiece piece) {
        Region region = new Region();
        region.setPath(piece.getPath(), new Region(0, 0, (int) piece.getWidth(), (int) piece.getHeight()));
        long x = 0, y = 0, n = 0;
        for (int py = 0; py < piece.getHeight(); py += 2) {
            for (int px = 0; px < piece.getWidth(); px += 2) {
                if (region.contains(px, py)) {
                    x += px;
                    y += py;
                    n++;
                }
            }
        }
        return new PointF(piece.getLeft() + x / n, piece.getTop() + y / n);
    }

    /** Colour the export shows at a point of the collage area. */
    static int pageColor(CollageBookEditorActivity editor, Bitmap page, float x, float y) {
        int pad = editor.getBackground().getBorderWidth();
        return page.getPixel((int) x + pad, (int) y + pad);
    }

    @Test
    public void layoutOnEmptyPageBuildsOneCellPerPhotoInTemplateOrder() throws Exception {
        Screens.registerGallery();
        String red = ImagePickerTest.photo("red", 60, 40, Color.RED);
        String blue = ImagePickerTest.photo("blue", 60, 40, Color.BLUE);
        CollageBookEditorActivity editor = collageOf(1, 0);

        assertEquals(2, editor.collageLayout.getChildCount());
        assertEquals(red, editor.collage.getPiece(0).getPicture().getPath());
        assertEquals(blue, editor.collage.getPiece(1).getPicture().getPath());
        assertTrue(editor.collage.getPiece(0).getScale2() > 0);
        Bitmap page = export(editor);
        assertEquals(Color.RED, pieceColor(editor, page, 0));
        assertEquals(Color.BLUE, pieceColor(editor, page, 1));
    }

    private static CollageBookEditorActivity twoPhotoCollage() throws Exception {
        Screens.registerGallery();
        ImagePickerTest.photo("red", 60, 40, Color.RED);
        ImagePickerTest.photo("blue", 60, 40, Color.BLUE);
        CollageBookEditorActivity editor = collageOf(1, 0);
        menu(editor, "Layout");
        return editor;
    }

    private static int templateId(CollageBookEditorActivity editor) {
        com.evverix.collage.maker.xml.CollageSpec spec = new com.evverix.collage.maker.xml.CollageSpec();
        editor.collage.exportTo(spec);
        return spec.templateId;
    }

    @Test
    public void layoutPicksAnotherTemplateKeepingPhotos() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        Template old = AppState.selectedTemplate;
        menu(editor, "Layout");
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(2, request.getIntExtra("images_count", 0));
        TemplatePickerActivity templates = (TemplatePickerActivity) Screens.start(request);
        GridView grid = (GridView) templates.findViewById(R.id.templates_grid);
        grid.performItemClick(grid.getAdapter().getView(3, null, grid), 3, 3);
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Screens.idle();

        assertNotEquals(old.getId(), templateId(editor));
        assertEquals(AppState.selectedTemplate.getId(), templateId(editor));
        assertEquals(2, editor.collageLayout.getChildCount());
        Bitmap page = export(editor);
        assertEquals(Color.RED, pieceColor(editor, page, 0));
        assertEquals(Color.BLUE, pieceColor(editor, page, 1));
    }

    @Test
    public void shuffleTakesATemplateWithAsManyPieces() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        java.util.Set<Integer> seen = new java.util.HashSet<>();
        for (int i = 0; i < 20; i++) {
            menu(editor, "Shuffle");
            assertEquals(2, editor.collage.getPieceCount());
            assertEquals(2, editor.collageLayout.getChildCount());
            seen.add(templateId(editor));
        }
        assertTrue(seen.size() > 1);
        Bitmap page = export(editor);
        assertEquals(Color.RED, pieceColor(editor, page, 0));
        assertEquals(Color.BLUE, pieceColor(editor, page, 1));
    }

    @Test
    public void borderSliderSetsTheGapBetweenCells() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Border");
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekbar_collage_inner_border_width);
        // The first two-piece template splits the page down the middle.
        float x = editor.collage.getWidth() / 2f;
        float y = editor.collage.getHeight() / 2f;
        bar.setProgress(0);
        assertNotEquals(Color.WHITE, pageColor(editor, export(editor), x, y));
        bar.setProgress(20);
        Screens.idle();
        assertEquals(20, editor.collage.getGap());
        assertEquals("20", ((TextView) editor.findViewById(R.id.lbl_collage_inner_border_width_value)).getText().toString());
        assertEquals(Color.WHITE, pageColor(editor, export(editor), x, y));
    }

    @Test
    public void cornerSliderRoundsEveryCell() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Corner");
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekbar_collage_corner_radius);
        bar.setProgress(0);
        assertEquals(Color.RED, pageColor(editor, export(editor), 8, 8));
        bar.setProgress(70);
        Screens.idle();
        assertEquals(70f, editor.collage.getPiece(1).getCornerRadius(), 0);
        assertEquals(Color.WHITE, pageColor(editor, export(editor), 8, 8));
        assertEquals(Color.RED, pieceColor(editor, export(editor), 0));
    }

    @Test
    public void removeAsksThenClearsTheCollage() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Remove");
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertNull(editor.collage);
        assertEquals(0, editor.collageLayout.getChildCount());
        assertEquals("Layout,Ratio,Background,Frame,Text,Smiley,Photos,Share", menuTitles(editor));
    }

    @Test
    public void hideReturnsToTheMainMenu() throws Exception {
        CollageBookEditorActivity editor = twoPhotoCollage();
        assertEquals("Hide,Layout,Border,Corner,Remove,Shuffle", menuTitles(editor));
        menu(editor, "Hide");
        assertEquals("Layout,Ratio,Background,Frame,Text,Smiley,Photos,Share", menuTitles(editor));
    }
}
