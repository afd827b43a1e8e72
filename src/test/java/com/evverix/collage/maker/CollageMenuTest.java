/*
 * Builds collages the way a user does: open Layout, answer the image picker the editor starts,
 * then the template picker. Results are checked through model fields, view children and pixels of
 * the exported page. The collage-building and colour-sampling helpers are static and
 * package-visible because CollageCellMenuTest reuses them.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.menuTitles;
import static com.evverix.collage.maker.Screens.openNewBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.graphics.Region;
import android.widget.GridView;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.models.Template;
import com.evverix.collage.maker.xml.CollageSpec;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.HashSet;
import java.util.Set;

/**
 * A collage built from picked photos, and the Layout sub-menu on it: template change, shuffle,
 * gap, corner radius, remove and hide.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class CollageMenuTest {
    /**
     * Main-menu titles, comma-joined in order as menuTitles returns them; tests compare against
     * this after leaving a sub-menu.
     */
    static final String MAIN_MENU = "Layout,Ratio,Background,Frame,Text,Smiley,Photos,Share";

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /** Answers the picker the editor just started with the grid cells at these positions, then OK. */
    static void pickInStartedPicker(CollageBookEditorActivity editor, int... positions) {
        // getNextStartedActivity removes the recorded intent, so each call answers one started
        // activity, and the picker is started from that same intent so it sees its extras.
        Intent request = shadowOf(editor).getNextStartedActivity();
        ImagePickerActivity picker = (ImagePickerActivity) Screens.start(request);
        for (int p : positions) {
            ImagePickerTest.tap((GridView) picker.findViewById(R.id.images_grid), p);
        }
        picker.findViewById(R.id.btnOK).performClick();
        // Only the picker's result code is delivered back to the editor, with no data intent.
        shadowOf(editor).receiveResult(request, shadowOf(picker).getResultCode(), null);
        Screens.idle();
    }

    /** Answers the template picker the editor just started with the template at that position. */
    static void pickTemplate(CollageBookEditorActivity editor, int position) {
        Intent request = shadowOf(editor).getNextStartedActivity();
        TemplatePickerActivity templates = (TemplatePickerActivity) Screens.start(request);
        ImagePickerTest.tap((GridView) templates.findViewById(R.id.templates_grid), position);
        shadowOf(editor).receiveResult(request, shadowOf(templates).getResultCode(), null);
        Screens.idle();
    }

    /** A collage of the photos at these gallery positions, in the first template offered. */
    static CollageBookEditorActivity collageOf(int... positions) {
        // On an empty page, Layout starts the image picker first and the template picker after it,
        // so they are answered in that order.
        CollageBookEditorActivity editor = openNewBook();
        menu(editor, "Layout");
        pickInStartedPicker(editor, positions);
        pickTemplate(editor, 0);
        return editor;
    }

    static int pieceColor(CollageBookEditorActivity editor, Bitmap page, int i) {
        PointF c = centroid(editor.collage.getPiece(i));
        return pageColor(editor, page, c.x, c.y);
    }

    /** The centroid of the piece's outline, in page content coordinates. */
    static PointF centroid(CollagePiece piece) {
        Region region = new Region();
        // The region is clipped to the piece's own width and height, so the path is in piece-local
        // coordinates; left and top are added back at the end.
        region.setPath(piece.getPath(), new Region(0, 0, (int) piece.getWidth(), (int) piece.getHeight()));
        long x = 0, y = 0, n = 0;
        // Sampling every second pixel quarters the work: a 100x100 piece checks 2500 points. If no
        // sample falls inside, n stays 0 and the long division throws ArithmeticException.
        for (int py = 0; py < piece.getHeight(); py += 2) {
            for (int px = 0; px < piece.getWidth(); px += 2) {
                if (region.contains(px, py)) {
                    x += px;
                    y += py;
                    n++;
                }
            }
        }
        // x / n is long division, so the centroid is rounded down to whole pixels before the
        // piece's left and top are added.
        return new PointF(piece.getLeft() + x / n, piece.getTop() + y / n);
    }

    /** Export colour at a point of the page content, inside the page's padding. */
    static int pageColor(CollageBookEditorActivity editor, Bitmap page, float x, float y) {
        // The background's border width is the padding around the content in the export; adding it
        // maps content coordinates to bitmap pixels, with the casts truncating.
        int pad = editor.getBackground().getBorderWidth();
        return page.getPixel((int) x + pad, (int) y + pad);
    }

    private static void assertRedThenBlue(CollageBookEditorActivity editor) {
        Bitmap page = export(editor);
        assertEquals(Color.RED, pieceColor(editor, page, 0));
        assertEquals(Color.BLUE, pieceColor(editor, page, 1));
    }

    /** A collage of a red and a blue photo, with its Layout sub-menu open. */
    private static CollageBookEditorActivity twoPhotoCollage() {
        Screens.registerGallery();
        Screens.photo("red", 60, 40, Color.RED);
        Screens.photo("blue", 60, 40, Color.BLUE);
        // Gallery positions 1 then 0 put the red photo in piece 0 and the blue one in piece 1, as
        // the first test checks.
        CollageBookEditorActivity editor = collageOf(1, 0);
        menu(editor, "Layout");
        return editor;
    }

    private static int templateId(CollageBookEditorActivity editor) {
        CollageSpec spec = new CollageSpec();
        // exportTo fills a CollageSpec, which is how these tests read the current template id.
        editor.collage.exportTo(spec);
        return spec.templateId;
    }

    @Test
    public void layoutOnEmptyPageBuildsOneCellPerPhotoInTemplateOrder() {
        Screens.registerGallery();
        String red = Screens.photo("red", 60, 40, Color.RED);
        String blue = Screens.photo("blue", 60, 40, Color.BLUE);
        CollageBookEditorActivity editor = collageOf(1, 0);
        assertEquals(2, editor.collageLayout.getChildCount());
        assertEquals(red, editor.collage.getPiece(0).getPicture().getPath());
        assertEquals(blue, editor.collage.getPiece(1).getPicture().getPath());
        assertRedThenBlue(editor);
    }

    @Test
    public void newCollagePicksNoMorePhotosThanATemplateHasPieces() {
        CollageBookEditorActivity editor = openNewBook();
        menu(editor, "Layout");
        // maxImages is the most photos the picker allows; each count from 1 up to it must have a
        // template so that any selection can be laid out.
        int max = shadowOf(editor).getNextStartedActivity().getIntExtra("maxImages", 0);
        Set<Integer> counts = new HashSet<>();
        for (Template template : AppState.templates) {
            counts.add(template.getPieceCount());
        }
        for (int n = 1; n <= max; n++) {
            assertTrue("no template for " + n, counts.contains(n));
        }
        assertTrue(counts.contains(max));
    }

    @Test
    public void layoutPicksAnotherTemplateKeepingPhotos() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        int old = templateId(editor);
        menu(editor, "Layout");
        // With a collage already present, Layout starts the template picker directly and passes
        // the current photo count as images_count.
        assertEquals(2, shadowOf(editor).peekNextStartedActivity().getIntExtra("images_count", 0));
        // Position 3 is a different template from position 0, which collageOf used.
        pickTemplate(editor, 3);
        assertNotEquals(old, templateId(editor));
        assertEquals(AppState.selectedTemplate.getId(), templateId(editor));
        assertEquals(2, editor.collageLayout.getChildCount());
        assertRedThenBlue(editor);
    }

    @Test
    public void shuffleTakesATemplateWithAsManyPieces() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        Set<Integer> seen = new HashSet<>();
        // Ten shuffles must produce more than one template id, so a shuffle that always returned
        // the same template would fail here.
        for (int i = 0; i < 10; i++) {
            menu(editor, "Shuffle");
            assertEquals(2, editor.collageLayout.getChildCount());
            seen.add(templateId(editor));
        }
        assertTrue(seen.size() > 1);
        for (int id : seen) {
            // The check relies on a template id's thousands part being its piece count, e.g. 2005
            // / 1000 = 2, just as the one-piece test template uses 1001.
            assertEquals(2, id / 1000);
        }
        assertRedThenBlue(editor);
    }

    @Test
    public void borderSliderSetsTheGapBetweenCells() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Border");
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekbar_collage_inner_border_width);
        // The first two-piece template splits the page down the middle.
        float x = editor.collage.getWidth() / 2f;
        float y = editor.collage.getHeight() / 2f;
        bar.setProgress(0);
        // At gap 0 a photo covers the centre of the page; at gap 20 the space between the halves
        // leaves the white page showing there.
        assertNotEquals(Color.WHITE, pageColor(editor, export(editor), x, y));
        bar.setProgress(20);
        assertEquals(20, editor.collage.getGap());
        assertEquals("20", ((TextView) editor.findViewById(R.id.lbl_collage_inner_border_width_value)).getText().toString());
        assertEquals(Color.WHITE, pageColor(editor, export(editor), x, y));
    }

    @Test
    public void cornerSliderRoundsEveryCell() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Corner");
        SeekBar bar = (SeekBar) editor.findViewById(R.id.seekbar_collage_corner_radius);
        bar.setProgress(0);
        // Near the top-left corner, (8, 8) is red at radius 0 and white at radius 70, once the
        // rounded corner no longer covers it.
        assertEquals(Color.RED, pageColor(editor, export(editor), 8, 8));
        bar.setProgress(70);
        assertEquals(70f, editor.collage.getPiece(1).getCornerRadius(), 0);
        assertEquals(Color.WHITE, pageColor(editor, export(editor), 8, 8));
        assertRedThenBlue(editor);
    }

    @Test
    public void removeAsksThenClearsTheCollage() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        menu(editor, "Remove");
        ((AlertDialog) ShadowAlertDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        // After confirming, the collage is null rather than empty, and collageLayout has no cells
        // left.
        assertNull(editor.collage);
        assertEquals(0, editor.collageLayout.getChildCount());
        assertEquals(MAIN_MENU, menuTitles(editor));
    }

    @Test
    public void hideReturnsToTheMainMenu() {
        CollageBookEditorActivity editor = twoPhotoCollage();
        // The Layout sub-menu lists Hide first, and Hide brings back MAIN_MENU.
        assertEquals("Hide,Layout,Border,Corner,Remove,Shuffle", menuTitles(editor));
        menu(editor, "Hide");
        assertEquals(MAIN_MENU, menuTitles(editor));
    }
}
