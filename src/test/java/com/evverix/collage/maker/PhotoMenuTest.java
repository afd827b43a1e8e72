/*
 * Robolectric tests that open a new book with one free photo, long-press it to open its menu, then
 * drive each menu item and check both the photo's PictureHolder and pixels of an exported page
 * bitmap. pressed() builds the scene. near() and coverage() read the export relative to the
 * photo's frame. slide() and label() move a seekbar and read the label it updates. openCrop() and
 * finishCrop() carry the crop activity's result back to the editor. Static state in AppState is
 * cleared after every test, so bitmaps from one test never reach the next.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.CollageMenuTest.pageColor;
import static com.evverix.collage.maker.PhotosTest.photo;
import static com.evverix.collage.maker.PhotosTest.photoColor;
import static com.evverix.collage.maker.Screens.bar;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.longPress;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.openNewBook;
import static com.evverix.collage.maker.Screens.pressAndMove;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.Bitmap;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.views.MageLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * The menu of a free photo after a long press: crop, effects, shapes, border, opacity, light
 * effects, transform, layers and the remove button.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotoMenuTest {

    @After
    public void tearDown() {
        // AppState keeps croppedBitmap and previewBitmap in static fields; without this reset,
        // cropCancelChangesNothing could see a crop left by an earlier test.
        Screens.clearAppState();
    }

    /** One photo in red, green / blue, yellow quarters on the page, long-pressed. */
    private static CollageBookEditorActivity pressed() {
        Screens.registerGallery();
        Screens.photo("quarters", 80, 60, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        CollageBookEditorActivity editor = openNewBook();
        PhotosTest.addFromGallery(editor, 0);
        // The long press goes to the image child, index 0 of the MageLayout; it opens the photo
        // menu that every test using pressed() then drives by label.
        longPress(photo(editor, 0).getChildAt(0));
        return editor;
    }

    private static PictureHolder holder(CollageBookEditorActivity editor) {
        return photo(editor, 0).getPictureHolder();
    }

    private static int near(CollageBookEditorActivity editor, Bitmap page, float dx, float dy) {
        // dx and dy are offsets from the frame's centre, so (-w/4, -h/4) lands in the top-left
        // quarter wherever the photo was placed at random.
        return photoColor(editor, page, photo(editor, 0), dx, dy);
    }

    /** Pixels of the photo's frame that the export does not leave white. */
    private static int coverage(CollageBookEditorActivity editor, Bitmap page) {
        MageLayout photo = photo(editor, 0);
        int count = 0;
        // Scans the frame's unrotated box from the holder's left and top; pixels a shape mask cuts
        // away export white, so a smaller count means more of the frame is masked.
        for (int y = 0; y < photo.getHeight(); y++) {
            for (int x = 0; x < photo.getWidth(); x++) {
                if (pageColor(editor, page, holder(editor).getLeft() + x, holder(editor).getTop() + y) != Color.WHITE) {
                    count++;
                }
            }
        }
        return count;
    }

    private static int lightness(int color) {
        // The sum of the channels, 0 to 765, is only used to compare brighter against darker at
        // the same spot.
        return Color.red(color) + Color.green(color) + Color.blue(color);
    }

    private static void slide(CollageBookEditorActivity editor, int bar, int progress) {
        ((SeekBar) editor.findViewById(bar)).setProgress(progress);
        // Runs pending looper work so the seekbar listener's changes reach the holder and labels
        // before anything is asserted.
        Screens.idle();
    }

    private static String label(CollageBookEditorActivity editor, int id) {
        return ((TextView) editor.findViewById(id)).getText().toString();
    }

    private static ImageCropActivity openCrop(CollageBookEditorActivity editor) {
        menu(editor, "Crop");
        // peekNextStartedActivity leaves the crop intent queued, so finishCrop can still take it
        // with getNextStartedActivity and pair it with the result.
        return (ImageCropActivity) Screens.start(shadowOf(editor).peekNextStartedActivity());
    }

    private static void finishCrop(CollageBookEditorActivity editor, ImageCropActivity crop, int button) {
        crop.getActionBar().getCustomView().findViewById(button).performClick();
        // Robolectric does not pass results between activities by itself; this hands the crop's
        // result code and intent to the editor together with the request that started it.
        shadowOf(editor).receiveResult(shadowOf(editor).getNextStartedActivity(), shadowOf(crop).getResultCode(), shadowOf(crop).getResultIntent());
        Screens.idle();
    }

    @Test
    public void cropDonePutsTheCroppedPictureOnThePage() {
        CollageBookEditorActivity editor = pressed();
        // At the top of the page (it was put at random), so the square crop fits below it.
        holder(editor).setTop(0);
        // applyLayout makes the view follow the new top before the crop opens.
        photo(editor, 0).applyLayout();
        // The preview given to the crop is the full 80-pixel-wide source.
        assertEquals(80, AppState.previewBitmap.getWidth());
        String original = holder(editor).getPicture().getPath();
        int width = photo(editor, 0).getWidth();
        finishCrop(editor, openCrop(editor), R.id.actionbar_done);

        Bitmap cropped = AppState.croppedBitmap;
        // Done must yield a square crop narrower than the 80-pixel source, saved under a new path
        // whose stored width matches the bitmap.
        assertEquals(cropped.getWidth(), cropped.getHeight());
        assertTrue(cropped.getWidth() < 80);
        String path = holder(editor).getPicture().getPath();
        assertNotEquals(original, path);
        assertEquals(cropped.getWidth(), holder(editor).getPicture().getDimensions()[0]);
        // The frame keeps its width and takes the crop's square shape.
        assertEquals(width, photo(editor, 0).getWidth(), 1);
        assertEquals(photo(editor, 0).getWidth(), photo(editor, 0).getHeight(), 1);
        Bitmap page = export(editor);
        // With a square frame of width w, the points w/4 up-left and down-right of centre still
        // hit the red and yellow quarters of the crop.
        float d = width / 4f;
        assertEquals(Color.RED, near(editor, page, -d, -d));
        assertEquals(Color.YELLOW, near(editor, page, d, d));
    }

    @Test
    public void cropCancelChangesNothing() {
        CollageBookEditorActivity editor = pressed();
        String original = holder(editor).getPicture().getPath();
        int height = photo(editor, 0).getHeight();
        finishCrop(editor, openCrop(editor), R.id.actionbar_cancel);
        // Cancel leaves croppedBitmap null, which holds only because tearDown reset it after
        // earlier tests.
        assertNull(AppState.croppedBitmap);
        assertEquals(original, holder(editor).getPicture().getPath());
        assertEquals(height, photo(editor, 0).getHeight());
    }

    @Test
    public void effectBlursThePhoto() {
        CollageBookEditorActivity editor = pressed();
        menu(editor, "Effects");
        ViewGroup effects = (ViewGroup) editor.findViewById(R.id.effects_menus);
        // The fourth entry of the effects list is expected to be "Blur 10", and clicking it sets
        // the blur radius to 10.
        assertEquals("Blur 10", ((TextView) effects.getChildAt(3)).getText().toString());
        effects.getChildAt(3).performClick();
        Screens.idle();
        assertEquals(10, holder(editor).getBlurRadius());
        // One pixel left of the vertical middle and a quarter height up lies in red, next to
        // green; a sharp image has green 0 there, so green above 50 shows the blur mixed the
        // quarters.
        int color = near(editor, export(editor), -1, -photo(editor, 0).getHeight() / 4f);
        assertTrue(Color.red(color) > 50 && Color.green(color) > 50);
    }

    @Test
    public void shapesMaskThePhoto() {
        CollageBookEditorActivity editor = pressed();
        menu(editor, "Shape");
        menu(editor, "Rectangle");
        // Radius 0 gives the plain rectangle as the baseline count of covered pixels.
        slide(editor, R.id.seekbar_shape_rect_corner_radius, 0);
        int full = coverage(editor, export(editor));
        slide(editor, R.id.seekbar_shape_rect_corner_radius, 30);
        assertEquals("30", label(editor, R.id.lbl_shape_rect_corner_radius_value));
        assertEquals(30, holder(editor).getCornerRadius(), 0);
        int rounded = coverage(editor, export(editor));
        assertTrue(rounded < full);

        menu(editor, "Circle");
        assertEquals(2, holder(editor).getShape());
        int circle = coverage(editor, export(editor));
        assertTrue(circle < rounded);

        menu(editor, "Star");
        assertEquals(3, holder(editor).getShape());
        // Progress 2 shows 6 edges, so the bar's progress is not the edge count itself.
        slide(editor, R.id.seekbar_shape_star_edges, 2);
        assertEquals(6, holder(editor).getSides());
        assertEquals("6", label(editor, R.id.lbl_shape_star_edges_value));
        // Progress 0 shows 15% and progress 85 gives a ratio of 1, so the bar spans 15% to 100% of
        // the inner radius.
        slide(editor, R.id.seekbar_shape_star_inner_radius, 0);
        assertEquals("15%", label(editor, R.id.lbl_shape_star_inner_radius_value));
        int star = coverage(editor, export(editor));
        assertTrue(star < circle / 2);
        slide(editor, R.id.seekbar_shape_star_inner_radius, 85);
        assertEquals(1f, holder(editor).getInnerRatio(), 0.001);
        // Raising the inner ratio to 1 must more than double the thin star's coverage.
        assertTrue(coverage(editor, export(editor)) > star * 2);
    }

    @Test
    public void borderWidthAndColour() {
        CollageBookEditorActivity editor = pressed();
        menu(editor, "Border");
        slide(editor, R.id.seekbar_border_width, 12);
        assertEquals("12", label(editor, R.id.lbl_image_border_width));
        View picker = editor.findViewById(R.id.image_border_color_picker_view);
        // Bottom left of the saturation square: black.
        pressAndMove(picker, 0, picker.getHeight());
        assertEquals(12, holder(editor).getBorderWidth());
        assertEquals(Color.BLACK, holder(editor).getBorderColor());
        Bitmap page = export(editor);
        // Three pixels below the frame's top edge, on the centre line, is inside the 12-pixel
        // border; twelve pixels down and 10 left of centre the border has ended and the red
        // quarter shows.
        assertEquals(Color.BLACK, near(editor, page, 0, 3 - photo(editor, 0).getHeight() / 2f));
        assertEquals(Color.RED, near(editor, page, -10, 12 - photo(editor, 0).getHeight() / 2f));
    }

    @Test
    public void opacityFadesThePhoto() {
        CollageBookEditorActivity editor = pressed();
        menu(editor, "Opacity");
        slide(editor, R.id.seekbar_opacity, 40);
        assertEquals("40%", label(editor, R.id.lbl_opacity_value));
        assertEquals(0.4f, holder(editor).getOpacity(), 0);
        assertEquals(0.4f, photo(editor, 0).getAlpha(), 0);
        // At opacity 0.4 over a white page, red stays 255 and green is 255 × (1 − 0.4) = 153, with
        // 2 allowed for rounding.
        int color = near(editor, export(editor), -10, -10);
        assertEquals(255, Color.red(color));
        assertEquals(153, Color.green(color), 2);
    }

    @Test
    public void lightEffectsChangeThePhoto() {
        CollageBookEditorActivity editor = pressed();
        // A few pixels inside the photo's top edge, in its red quarter.
        float d = photo(editor, 0).getWidth() / 4f;
        float edge = 3 - photo(editor, 0).getHeight() / 2f;
        Bitmap plain = export(editor);
        // menu() presses each label in turn, here Light and then Glow.
        menu(editor, "Light", "Glow");
        // Glow and Shadow are a band along the edge: the middle keeps the photo's colours.
        Bitmap glow = export(editor);
        assertEquals(near(editor, plain, 0, 0), near(editor, glow, 0, 0));
        assertTrue(lightness(near(editor, glow, -d, edge)) > lightness(near(editor, plain, -d, edge)));
        // Back and Reset clear the glow, so the shadow is compared with the plain export rather
        // than with glow on top of it.
        menu(editor, "Back", "Reset", "Light", "Shadow");
        Bitmap before = export(editor);
        assertEquals(near(editor, plain, 0, 0), near(editor, before, 0, 0));
        assertTrue(lightness(near(editor, before, -d, edge)) < lightness(near(editor, plain, -d, edge)));
        // Each further item must change the export compared with the one before; before is carried
        // forward so the effects stack, and the Blur item leaves a radius of 10.
        String[] items = {"Highlight", "Blur"};
        for (String item : items) {
            menu(editor, item);
            Bitmap after = export(editor);
            assertTrue(item, !after.sameAs(before));
            before = after;
        }
        assertEquals(10, holder(editor).getBlurRadius());
    }

    @Test
    public void transformTurnsAndScales() {
        CollageBookEditorActivity editor = pressed();
        MageLayout photo = photo(editor, 0);
        int width = photo.getLayoutParams().width;
        menu(editor, "Transform");
        ViewGroup bar = bar(editor);
        // Bar item 1 turns the photo a quarter clockwise and item 2 turns it back, both in the
        // holder and on the view.
        bar.getChildAt(1).performClick();
        assertEquals(90, holder(editor).getRotation(), 0);
        assertEquals(90, photo.getRotation(), 0);
        // A quarter turn clockwise: red, green / blue, yellow shows as blue, red / yellow, green.
        float d = photo.getHeight() / 4f;
        Bitmap page = export(editor);
        assertEquals(Color.BLUE, near(editor, page, -d, -d));
        assertEquals(Color.GREEN, near(editor, page, d, d));
        bar.getChildAt(2).performClick();
        assertEquals(0, holder(editor).getRotation(), 0);
        bar.getChildAt(1).performClick();
        // After another quarter turn, the "0°" item must reset the view's rotation.
        menu(editor, "0\u00b0");
        assertEquals(0, photo.getRotation(), 0);
        menu(editor, "+");
        // "+" scales the width by 1.1 and "-" by 0.9, so the width ends at 0.99 of the start: 100
        // becomes 110, then 99, with 1 allowed for rounding.
        assertEquals(Math.round(width * 1.1f), photo.getLayoutParams().width, 1);
        menu(editor, "-");
        assertEquals(Math.round(width * 0.99f), photo.getLayoutParams().width, 1);
    }

    @Test
    public void layerMovesReorderThePhotos() {
        Screens.registerGallery();
        Screens.photo("red", 60, 40, Color.RED);
        Screens.photo("blue", 60, 40, Color.BLUE);
        CollageBookEditorActivity editor = openNewBook();
        // Picking grid cells 1 then 0 puts red at child 0 and blue at child 1, as PhotosTest
        // asserts.
        PhotosTest.addFromGallery(editor, 1, 0);
        MageLayout red = photo(editor, 0);
        MageLayout blue = photo(editor, 1);
        // Blue is moved exactly onto red, so the export at red's centre shows whichever photo lies
        // on top.
        blue.getPictureHolder().setLeft(red.getPictureHolder().getLeft());
        blue.getPictureHolder().setTop(red.getPictureHolder().getTop());
        blue.applyLayout();
        Screens.idle();
        longPress(red.getChildAt(0));
        menu(editor, "Layer");
        String[] moves = {"Forward", "Backward", "Front", "Back"};
        MageLayout[] top = {red, blue, red, blue};
        ViewGroup bar = bar(editor);
        for (int i = 0; i < moves.length; i++) {
            // Item 0 is the menu's own Back.
            assertEquals(moves[i], ((TextView) bar.getChildAt(i + 1)).getText().toString());
            bar.getChildAt(i + 1).performClick();
            // Child 1 is the top photo: Forward lifts red above blue, Backward drops it again,
            // Front lifts it, Back sends it under; each step is also checked in the exported
            // colour.
            assertSame(moves[i], top[i], photo(editor, 1));
            assertEquals(moves[i], top[i] == red ? Color.RED : Color.BLUE, photoColor(editor, export(editor), red, 0, 0));
        }
    }

    @Test
    public void removeButtonTakesThePhotoOff() {
        CollageBookEditorActivity editor = pressed();
        View remove = photo(editor, 0).getRemoveImageView();
        assertEquals(View.VISIBLE, remove.getVisibility());
        PictureHolder holder = holder(editor);
        remove.performClick();
        Screens.idle();
        assertEquals(0, editor.countPictureLayouts());
        // holder was taken before removal, so its left and top still point into where the photo
        // lay; that spot must now be blank white page.
        assertEquals(Color.WHITE, pageColor(editor, export(editor), holder.getLeft() + 20, holder.getTop() + 20));
    }
}
