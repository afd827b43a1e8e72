/*
 * Exports a prepared collage page through the editor's export dialog and share menu, then decodes
 * the written file to check its format, height, place and pixels. page() builds the
 * BookStorageTest book and moves its photo, text and smiley apart. export() fills in the dialog,
 * newestImage() reads a media store row, and pixel() maps a point on a live view into the exported
 * bitmap using the ratio of image height to page height. assertColor compares colours channel by
 * channel within a tolerance rather than exactly.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.asset;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;
import android.widget.RadioGroup;

import com.evverix.collage.maker.views.MageLayout;
import com.evverix.collage.maker.views.MageSmileyLayout;
import com.evverix.collage.maker.views.MageTextLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

import java.io.File;

/**
 * A page is exported as an image through the export dialog, and shared through a chooser.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ExportTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /**
     * The book of BookStorageTest, with its free photo at the top left, its text over the lower
     * part of the left cell and its smiley in the lower right, so that none covers another.
     */
    private static CollageBookEditorActivity page() throws Exception {
        Screens.registerGallery();
        CollageBookEditorActivity editor = BookStorageTest.buildBook();
        // Sizes come from the laid-out content layer. Children 0, 1 and 2 are the photo, the text
        // and the smiley, and each is moved to a separate region.
        int w = editor.contentLayout.getWidth();
        int h = editor.contentLayout.getHeight();
        MageLayout star = (MageLayout) editor.contentLayout.getChildAt(0);
        star.getPictureHolder().setLeft(10);
        star.getPictureHolder().setTop(10);
        // Each holder is changed first and then applied to its view. pixel() reads the view's
        // on-screen position, so the view has to follow the holder.
        star.applyLayout();
        MageTextLayout text = (MageTextLayout) editor.contentLayout.getChildAt(1);
        text.getTextHolder().setLeft(20);
        text.getTextHolder().setTop(h * 3 / 4);
        // Rotation is set to 0 so the text box is axis-aligned and the fractional samples taken
        // over it stay inside it.
        text.getTextHolder().setRotation(0);
        text.applyLayout();
        MageSmileyLayout smiley = (MageSmileyLayout) editor.contentLayout.getChildAt(2);
        smiley.getSmileyHolder().setLeft(w - 60);
        smiley.getSmileyHolder().setTop(h - 60);
        smiley.applyLayout();
        Screens.idle();
        return editor;
    }

    /** Picks the size, format and place in the export dialog and presses Go. */
    private static void export(CollageBookEditorActivity editor, int size, int format, int location) {
        editor.onSaveLocalClick(null);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        RadioGroup sizes = (RadioGroup) dialog.findViewById(R.id.rgResolution);
        // The size is chosen by child position in rgResolution, not by id. The tests below show
        // index 0 gives a 720-pixel-high image and index 4 a 3072-pixel-high one.
        sizes.check(sizes.getChildAt(size).getId());
        ((RadioGroup) dialog.findViewById(R.id.rgFormat)).check(format);
        ((RadioGroup) dialog.findViewById(R.id.rgLocation)).check(location);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    /** The newest gallery row: its file path and mime type. */
    private static String[] newestImage(CollageBookEditorActivity editor) {
        // No selection or sort order is passed, and the first row is taken as the export just
        // made. Column 0 is the file path and column 1 the mime type.
        try (Cursor rows = editor.getContentResolver().query(MediaStore.Images.Media.EXTERNAL_CONTENT_URI,
                new String[]{MediaStore.Images.Media.DATA, MediaStore.Images.Media.MIME_TYPE}, null, null, null)) {
            assertTrue(rows.moveToFirst());
            return new String[]{rows.getString(0), rows.getString(1)};
        }
    }

    private static String mimeType(String path) {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // Only the header is decoded, so outMimeType reports the format actually written to disk,
        // independent of what the media store row says.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        return options.outMimeType;
    }

    /** The exported pixel under the point (fx, fy) of the view, given as fractions of its size. */
    private static int pixel(Bitmap image, CollageBookEditorActivity editor, View view, float fx, float fy) {
        // The page is backgroundLayout's parent, the view whose height maps to the image height.
        // For example, a page 360 pixels high exported at 720 gives a ratio of 2, so a point 50
        // pixels right of the page origin lands at x 100 in the image.
        View page = (View) editor.backgroundLayout.getParent();
        float ratio = (float) image.getHeight() / page.getHeight();
        int[] origin = new int[2];
        int[] at = new int[2];
        page.getLocationInWindow(origin);
        // Subtracting the page's window position makes the offset relative to the page, whatever
        // surrounds it on screen.
        view.getLocationInWindow(at);
        return image.getPixel((int) ((at[0] - origin[0] + fx * view.getWidth()) * ratio),
                (int) ((at[1] - origin[1] + fy * view.getHeight()) * ratio));
    }

    private static void assertColor(int expected, int actual) {
        // Red, green and blue may each differ by at most 15, and alpha is not compared. The
        // failure message shows both colours in hex.
        assertTrue(Integer.toHexString(expected) + " vs " + Integer.toHexString(actual),
                Math.abs(Color.red(expected) - Color.red(actual)) < 16
                        && Math.abs(Color.green(expected) - Color.green(actual)) < 16
                        && Math.abs(Color.blue(expected) - Color.blue(actual)) < 16);
    }

    @Test
    public void exportDrawsThePageAtTheAskedSizeIntoTheGallery() throws Exception {
        CollageBookEditorActivity editor = page();
        export(editor, 0, R.id.rbPNG, R.id.rbGallery);

        String[] row = newestImage(editor);
        assertEquals("image/png", row[1]);
        assertEquals("image/png", mimeType(row[0]));
        Bitmap image = BitmapFactory.decodeFile(row[0]);
        View page = (View) editor.backgroundLayout.getParent();
        // The export keeps the page's aspect ratio. Height is fixed at 720, and width follows by
        // integer division of page width times 720 by page height.
        assertEquals(720, image.getHeight());
        assertEquals(page.getWidth() * 720 / page.getHeight(), image.getWidth());

        View left = editor.collageLayout.getChildAt(0);
        View right = editor.collageLayout.getChildAt(1);
        // Sample points fall inside each cell and the overlays, away from where page() moved the
        // photo, the text and the smiley.
        assertColor(Color.RED, pixel(image, editor, left, 0.5f, 0.55f));
        assertColor(Color.BLUE, pixel(image, editor, right, 0.5f, 0.4f));
        assertColor(Color.GREEN, pixel(image, editor, editor.contentLayout.getChildAt(0), 0.5f, 0.5f));
        // The smiley and the frame are compared with fixed pixels of the asset each one shows. The
        // frame's asset pixel (1, 1) must appear at (2, 2) in the export's corner.
        assertColor(asset(editor, "smileys/default/shapes/red_square.png").getPixel(64, 64),
                pixel(image, editor, editor.contentLayout.getChildAt(2), 0.5f, 0.5f));
        assertColor(asset(editor, "borders/one/frame_red.png").getPixel(1, 1), image.getPixel(2, 2));
        // Between the cells the background pattern shows, tiled from the page's corner.
        int[] at = new int[2];
        int[] origin = new int[2];
        editor.collageLayout.getLocationInWindow(at);
        page.getLocationInWindow(origin);
        float ratio = 720f / page.getHeight();
        // x is the midpoint between the left cell's right edge and the right cell's left edge, in
        // collage coordinates. It is shifted to page coordinates and scaled exactly as pixel()
        // does.
        int px = (int) ((at[0] - origin[0] + (right.getX() + left.getX() + left.getWidth()) / 2) * ratio);
        int py = (int) ((at[1] - origin[1] + left.getY() + left.getHeight() * 0.55f) * ratio);
        // The expected colour is read from the texture at (px mod 64, py mod 64). For example, px
        // 130 reads texture column 2, so the check assumes the pattern repeats every 64 pixels
        // from the image origin.
        assertColor(asset(editor, "backgrounds/one/one_a.png").getPixel(px % 64, py % 64), image.getPixel(px, py));
        // The white text over the red cell.
        View text = editor.contentLayout.getChildAt(1);
        // Samples form a grid over the left half of the text box, from 0.05 to 0.5 across in steps
        // of 0.01 and from 0.1 to 0.9 down in steps of 0.05. Only exact white counts, and more
        // than 20 hits show glyphs were drawn over the red.
        int white = 0;
        for (float f = 0.05f; f < 0.5f; f += 0.01f) {
            for (float g = 0.1f; g < 0.9f; g += 0.05f) {
                if (pixel(image, editor, text, f, g) == Color.WHITE) {
                    white++;
                }
            }
        }
        assertTrue("white text pixels: " + white, white > 20);
    }

    @Test
    public void jpegExportToTheAppFolderIsRegisteredToo() throws Exception {
        CollageBookEditorActivity editor = page();
        // Size index 4 in JPEG to the app folder. The file must sit in EvveRix under external
        // storage and still appear as the newest media store row.
        export(editor, 4, R.id.rbJPG, R.id.rbEvveRixFolder);

        String[] row = newestImage(editor);
        assertEquals("image/jpeg", row[1]);
        assertEquals(new File(Environment.getExternalStorageDirectory(), "EvveRix"), new File(row[0]).getParentFile());
        assertEquals("image/jpeg", mimeType(row[0]));
        Bitmap image = BitmapFactory.decodeFile(row[0]);
        assertEquals(3072, image.getHeight());
        assertColor(Color.BLUE, pixel(image, editor, editor.collageLayout.getChildAt(1), 0.5f, 0.4f));
    }

    @Test
    public void shareExportsTheShareFileAndOffersItToSend() throws Exception {
        CollageBookEditorActivity editor = page();
        RadioGroup menu = (RadioGroup) editor.findViewById(R.id.rg_menus);
        // Child 7 of the menu bar is Share. After idling, the share file must already exist and a
        // chooser must have been started, without any dialog button being pressed.
        menu.getChildAt(7).performClick();
        Screens.idle();

        File share = new File(Environment.getExternalStorageDirectory(), "EvveRix/share.png");
        assertEquals("image/png", mimeType(share.getPath()));
        // The share file is 1024 pixels high, a size the user does not pick.
        assertEquals(1024, BitmapFactory.decodeFile(share.getPath()).getHeight());
        Intent chooser = shadowOf(editor).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        // The chooser wraps an ACTION_SEND intent whose stream extra is the file Uri of the share
        // image.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        assertEquals(Uri.fromFile(share), send.getParcelableExtra(Intent.EXTRA_STREAM));
    }
}
