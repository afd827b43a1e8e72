/*
 * Robolectric tests that put free photos on a page from the gallery picker or a camera intent,
 * move, pinch and turn them with synthetic touch events, and pan and zoom a collage cell.
 * addFromGallery(), photo() and photoColor() are also used by PhotoMenuTest to add photos, find
 * their views and sample the export around a photo's centre. Each test checks model values on
 * PictureHolder or CollagePiece and then the exported pixels. Static app state is cleared after
 * every test.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.CollageMenuTest.pageColor;
import static com.evverix.collage.maker.Screens.event;
import static com.evverix.collage.maker.Screens.export;
import static com.evverix.collage.maker.Screens.menu;
import static com.evverix.collage.maker.Screens.openNewBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.PointF;
import android.net.Uri;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.views.MageLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;

/**
 * Free photos added from the gallery or the camera, dragged, pinched and turned by touch, and a
 * collage cell panned and zoomed by touch.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PhotosTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /** Photos ▸ Gallery, answered with the grid cells at these positions. */
    static void addFromGallery(CollageBookEditorActivity editor, int... positions) {
        menu(editor, "Photos");
        menu(editor, "Gallery");
        CollageMenuTest.pickInStartedPicker(editor, positions);
    }

    static MageLayout photo(CollageBookEditorActivity editor, int i) {
        // Free photos are children of contentLayout in stacking order: index 0 was added first,
        // and a later index is drawn above it.
        return (MageLayout) editor.contentLayout.getChildAt(i);
    }

    /** Export colour at (dx, dy) from the centre of the free photo. */
    static int photoColor(CollageBookEditorActivity editor, Bitmap page, MageLayout photo, float dx, float dy) {
        PictureHolder holder = photo.getPictureHolder();
        // The centre is the holder's left and top plus half the view's size, in page coordinates,
        // before pageColor reads the export there.
        return pageColor(editor, page, holder.getLeft() + photo.getWidth() / 2f + dx, holder.getTop() + photo.getHeight() / 2f + dy);
    }

    @Test
    public void galleryAddsPhotosUpToSixOnAPage() {
        Screens.registerGallery();
        String red = Screens.photo("red", 60, 40, Color.RED);
        String blue = Screens.photo("blue", 40, 60, Color.BLUE);
        CollageBookEditorActivity editor = openNewBook();
        menu(editor, "Photos");
        menu(editor, "Gallery");
        // An empty page allows 6 picks; after two photos the second request allows 4, the slots
        // left out of six.
        assertEquals(6, shadowOf(editor).peekNextStartedActivity().getIntExtra("maxImages", 0));
        CollageMenuTest.pickInStartedPicker(editor, 1, 0);

        assertEquals(2, editor.countPictureLayouts());
        assertEquals(red, photo(editor, 0).getPictureHolder().getPicture().getPath());
        assertEquals(blue, photo(editor, 1).getPictureHolder().getPicture().getPath());
        // Fitted into half the content area, keeping the photo's aspect.
        assertEquals(editor.contentLayout.getWidth() / 2, photo(editor, 0).getWidth(), 1);
        assertEquals(photo(editor, 0).getWidth() * 2 / 3f, photo(editor, 0).getHeight(), 1);
        // The later photo lies on top.
        assertEquals(Color.BLUE, photoColor(editor, export(editor), photo(editor, 1), 0, 0));

        menu(editor, "Back");
        menu(editor, "Photos");
        menu(editor, "Gallery");
        assertEquals(4, shadowOf(editor).peekNextStartedActivity().getIntExtra("maxImages", 0));
    }

    @Test
    public void cameraPhotoIsAddedToThePage() {
        Screens.registerGallery();
        CollageBookEditorActivity editor = openNewBook();
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        // The fake camera is registered for ACTION_IMAGE_CAPTURE with the default category, so the
        // editor's camera intent resolves to an activity.
        shadowOf(editor.getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(editor.getPackageManager()).addIntentFilterForActivity(camera, filter);
        menu(editor, "Photos");
        menu(editor, "Camera");

        // The camera's part: a picture at EXTRA_OUTPUT, then RESULT_OK.
        Intent request = shadowOf(editor).getNextStartedActivity();
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, request.getAction());
        Uri output = request.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        String path;
        // The editor's EXTRA_OUTPUT Uri is queried for its DATA column to learn the file path; the
        // test then writes a PNG there in the camera's place.
        try (Cursor row = editor.getContentResolver().query(output, null, null, null, null)) {
            row.moveToFirst();
            path = row.getString(row.getColumnIndex(MediaStore.Images.Media.DATA));
        }
        Screens.writePng(path, 80, 60, Color.GREEN);
        // The result carries no data intent, as from a camera that only writes to EXTRA_OUTPUT.
        shadowOf(editor).receiveResult(request, Activity.RESULT_OK, null);
        Screens.idle();

        assertEquals(1, editor.countPictureLayouts());
        assertEquals(path, photo(editor, 0).getPictureHolder().getPicture().getPath());
        assertEquals(Color.GREEN, photoColor(editor, export(editor), photo(editor, 0), 0, 0));
    }

    /** A photo from the gallery, long-pressed into drag mode. */
    private static CollageBookEditorActivity dragMode() {
        Screens.registerGallery();
        Screens.photo("red", 60, 40, Color.RED);
        CollageBookEditorActivity editor = openNewBook();
        addFromGallery(editor, 0);
        Screens.longPress(photo(editor, 0).getChildAt(0));
        return editor;
    }

    @Test
    public void dragMovesThePhoto() {
        CollageBookEditorActivity editor = dragMode();
        MageLayout photo = photo(editor, 0);
        PictureHolder holder = photo.getPictureHolder();
        View image = photo.getChildAt(0);
        float left = holder.getLeft();
        float top = holder.getTop();
        // The finger goes 30 right and 20 down on the screen; its view coordinates follow the photo.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 20, 20));
        for (int step = 1; step <= 10; step++) {
            image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE,
                    20 + left + 3 * step - holder.getLeft(), 20 + top + 2 * step - holder.getTop()));
        }
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_UP, 20, 20));
        Screens.idle();

        assertEquals(left + 30, holder.getLeft(), 0.01);
        assertEquals(top + 20, holder.getTop(), 0.01);
        // The left margin is the holder's left truncated to an int.
        assertEquals((int) holder.getLeft(), ((ViewGroup.MarginLayoutParams) photo.getLayoutParams()).leftMargin);
        assertEquals(Color.RED, photoColor(editor, export(editor), photo, 0, 0));
    }

    @Test
    public void twoFingersPinchAndTurnThePhoto() {
        CollageBookEditorActivity editor = dragMode();
        MageLayout photo = photo(editor, 0);
        PictureHolder holder = photo.getPictureHolder();
        View image = photo.getChildAt(0);
        float scale = holder.getScale();
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 20, 20));
        // Pointer index 1 shifted into the action marks the second finger going down, 200 pixels
        // right of the first.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 220, 20));
        // Spread apart, then turned a quarter clockwise about the first finger.
        for (int step = 1; step <= 5; step++) {
            // At step 5 the second finger is at 420, 400 from the first, twice the starting 200,
            // so the scale must grow past 1.5 times.
            image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 20, 20, 220 + 40 * step, 20));
        }
        assertTrue(holder.getScale() > scale * 1.5f);
        // Moving the second finger straight below the first turns the line between them from
        // horizontal to vertical: 90 degrees clockwise, as screen y points down.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 20, 20, 20, 420));
        assertEquals(90, holder.getRotation(), 0.5);
        assertEquals(90, photo.getRotation(), 0.5);
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_UP | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 20, 20, 20, 420));
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_UP, 20, 20));
        Screens.idle();
        // The layout width is the 60-pixel source width times the holder's scale, truncated.
        assertEquals((int) (60 * holder.getScale()), photo.getLayoutParams().width);

        // A finger at the screen's edge does not turn the photo; the turn begins once it moves in.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 5, 100));
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 5, 100, 205, 100));
        // With the first finger at x = 5, the same quarter-turn gesture leaves the rotation at 90.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 5, 100, 5, 300));
        assertEquals(90, holder.getRotation(), 0.5);
        // Once both fingers move in to x = 30 and lie level again, the next quarter turn counts
        // and the rotation reaches 180.
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 30, 100, 230, 100));
        image.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 30, 100, 30, 300));
        assertEquals(180, holder.getRotation(), 0.5);
    }

    @Test
    public void oneFingerPansAndTwoZoomTheCollageCell() {
        Screens.registerGallery();
        Screens.photo("quarters", 80, 60, Color.RED, Color.GREEN, Color.BLUE, Color.YELLOW);
        Screens.photo("blue", 60, 40, Color.BLUE);
        CollageBookEditorActivity editor = CollageMenuTest.collageOf(1, 0);
        CollagePiece piece = editor.collage.getPiece(0);
        View cell = ((ViewGroup) editor.collageLayout.getChildAt(0)).getChildAt(0);
        PointF c = CollageMenuTest.centroid(piece);
        float d = piece.getHeight() / 4;
        // Left of the cell's centroid and a quarter height up, the sample falls in the red quarter
        // before any pan.
        assertEquals(Color.RED, pageColor(editor, export(editor), c.x - 10, c.y - d));
        float x = piece.getOffsetX();
        float scale = piece.getImageScale();

        // The finger moves 30 pixels left in two steps; the offset changes by 30 divided by the
        // image scale, so at scale 2 it would be 15, and green comes under the sample point.
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 60, 100));
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 45, 100));
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 30, 100));
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_UP, 30, 100));
        assertEquals(x + 30 / scale, piece.getOffsetX(), 0.01);
        assertEquals(Color.GREEN, pageColor(editor, export(editor), c.x - 10, c.y - d));

        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, 30, 100));
        // Two fingers 60 apart (30 to 90) spread to 100 apart (10 to 110), so the image scale is
        // multiplied by 100/60.
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_POINTER_DOWN | (1 << MotionEvent.ACTION_POINTER_INDEX_SHIFT), 30, 100, 90, 100));
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_MOVE, 10, 100, 110, 100));
        cell.dispatchTouchEvent(event(0, MotionEvent.ACTION_UP, 10, 100));
        assertEquals(scale * 100 / 60, piece.getImageScale(), 0.01);
        // Flushes looper work left by the gesture before tearDown clears the state.
        Screens.idle();
    }
}
