package com.evverix.collage.maker;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Page;

import devicestubs.MediaStoreProvider;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowPausedAsyncTask;
import org.simpleframework.xml.core.Persister;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.StringWriter;
import java.time.Duration;
import java.util.concurrent.TimeUnit;

/**
 * Test helpers that run the app's screens the way Android would: the launcher from the manifest,
 * AsyncTasks finished before the main looper runs on, and the next started screen; and the
 * helpers the test classes share: the editor's menu bar, touches, test photos and the export.
 */
final class Screens {
    private Screens() {
    }

    /** Starts the manifest's launcher activity with the manifest's application. */
    static Activity launch() {
        registerGallery();
        Context context = RuntimeEnvironment.getApplication();
        Intent intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
        return start(intent);
    }

    /** Creates, starts and resumes the activity the intent names, then runs pending work. */
    static Activity start(Intent intent) {
        // Runs each AsyncTask's background work inline on the calling thread, so the idle() below
        // can deliver its result. Without this, a screen's tasks would not have finished when
        // start returns.
        ShadowPausedAsyncTask.overrideExecutor(Runnable::run);
        try {
            // The intent must name a component; an intent without one is rejected with a
            // NullPointerException here.
            Class<? extends Activity> type = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
            Activity activity = Robolectric.buildActivity(type, intent).setup().get();
            idle();
            return activity;
        } catch (ClassNotFoundException e) {
            throw new AssertionError(e);
        }
    }

    /** The screen that the given one started last, started in turn. */
    static Activity next(Activity from) {
        // Null when the activity started nothing, and then no screen is built.
        Intent intent = shadowOf(from).getNextStartedActivity();
        return intent == null ? null : start(intent);
    }

    /** The stand-in for the device's gallery, which Robolectric lacks. */
    static void registerGallery() {
        Robolectric.setupContentProvider(MediaStoreProvider.class, MediaStore.AUTHORITY);
    }

    /** Runs what the main looper has due now. */
    static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** AppState lives as long as the process; tests start from an empty one. */
    static void clearAppState() {
        // Each field the screens fill is reset here. A field left set would carry one test's
        // packs, template or bitmaps into the next test.
        AppState.templates = null;
        AppState.pictures = null;
        AppState.backgroundPacks = null;
        AppState.borderPacks = null;
        AppState.smileyCategories = null;
        AppState.books = null;
        AppState.fonts = null;
        AppState.selectedTemplate = null;
        AppState.bookListAdapter = null;
        AppState.previewBitmap = null;
        AppState.croppedBitmap = null;
    }

    /** Runs the main looper long enough for layout passes. */
    static void settle() {
        // Unlike idle(), this advances the clock 100 ms, so delayed posts such as layout passes
        // also run.
        ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS);
    }

    /** Starts the book list, with its "new book" cell first. */
    static CollageBookPickerActivity openBookList() {
        return (CollageBookPickerActivity) start(new Intent(RuntimeEnvironment.getApplication(), CollageBookPickerActivity.class));
    }

    /** Taps the book list's cell at that position and starts the editor it asks for. */
    static CollageBookEditorActivity openBook(int position) {
        CollageBookPickerActivity books = openBookList();
        GridView grid = (GridView) books.findViewById(R.id.collage_books_grid);
        // The cell is built fresh from the adapter, because performItemClick needs a view. The
        // position doubles as the id.
        grid.performItemClick(grid.getAdapter().getView(position, null, grid), position, position);
        return (CollageBookEditorActivity) next(books);
    }

    /** The editor on a new book, opened from the book list's first cell. */
    static CollageBookEditorActivity openNewBook() {
        return openBook(0);
    }

    /** The editor on a new book, with the packs the splash screen loads. */
    static CollageBookEditorActivity openEditor() {
        // Launching first lets the splash fill AppState's packs before the book list opens.
        launch();
        CollageBookEditorActivity editor = openNewBook();
        settle();
        return editor;
    }

    /** The editor's bottom menu bar. */
    static ViewGroup bar(Activity a) {
        return (ViewGroup) a.findViewById(R.id.rg_menus);
    }

    /** The titles of the menu bar's buttons, comma-separated. */
    static String menuTitles(Activity a) {
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < bar(a).getChildCount(); i++) {
            // Every child of the bar must be a TextView, or this cast fails.
            titles.append(i > 0 ? "," : "").append(((TextView) bar(a).getChildAt(i)).getText());
        }
        return titles.toString();
    }

    /** Clicks the first menu bar buttons titled so, one after the other. */
    static void menu(Activity a, String... titles) {
        for (String title : titles) menu(a, title, 0);
    }

    /** Clicks the nth (from 0) menu bar button titled so, then lets the looper settle. */
    static void menu(Activity a, String title, int nth) {
        ViewGroup bar = bar(a);
        for (int i = 0; i < bar.getChildCount(); i++) {
            View child = bar.getChildAt(i);
            // The && short-circuits, so nth counts down only on buttons with this title. With nth
            // 1, the first match is skipped and the second is clicked.
            if (child instanceof TextView && ((TextView) child).getText().toString().equals(title) && nth-- == 0) {
                child.performClick();
                settle();
                return;
            }
        }
        // Reached when no button has this title, or fewer than nth + 1 do.
        throw new AssertionError("no menu item " + title);
    }

    /** A touch event at time t with one pointer per (x, y) pair. */
    static MotionEvent event(long t, int action, float... xy) {
        // An odd count of values leaves the last one unused. Four values make two pointers.
        int n = xy.length / 2;
        MotionEvent.PointerProperties[] properties = new MotionEvent.PointerProperties[n];
        MotionEvent.PointerCoords[] coords = new MotionEvent.PointerCoords[n];
        for (int i = 0; i < n; i++) {
            properties[i] = new MotionEvent.PointerProperties();
            properties[i].id = i;
            properties[i].toolType = MotionEvent.TOOL_TYPE_FINGER;
            coords[i] = new MotionEvent.PointerCoords();
            coords[i].x = xy[2 * i];
            coords[i].y = xy[2 * i + 1];
            coords[i].pressure = 1;
            coords[i].size = 1;
        }
        // Every event has down time 0, so all events of a gesture share it and t only orders them.
        return MotionEvent.obtain(0, t, action, n, properties, coords, 0, 0, 1, 1, 0, 0, 0x1002, 0);
    }

    /** Touches a view at (x, y) and drags by (dx, dy) so it reports a change. */
    static void drag(View v, float x, float y, float dx, float dy) {
        // With dx and dy at 0 this acts as a tap; select() in the tests relies on that.
        v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, x, y));
        v.dispatchTouchEvent(event(10, MotionEvent.ACTION_MOVE, x + dx, y + dy));
        v.dispatchTouchEvent(event(20, MotionEvent.ACTION_UP, x + dx, y + dy));
        settle();
    }

    /** A two-finger gesture on v: both fingers down at from, then moved to to in steps. */
    static void twoFingers(View v, float[] from, float[] to) {
        v.dispatchTouchEvent(event(0, MotionEvent.ACTION_DOWN, from[0], from[1]));
        // Both pointers come from the array, so from and to hold x1, y1, x2, y2.
        v.dispatchTouchEvent(event(10, MotionEvent.ACTION_POINTER_2_DOWN, from));
        for (int s = 1; s <= 5; s++) {
            float[] at = new float[4];
            // Moves each coordinate linearly in five steps. For an x going from 60 to 0, step 1
            // gives 48 and step 5 gives 0.
            for (int i = 0; i < 4; i++) at[i] = from[i] + (to[i] - from[i]) * s / 5;
            v.dispatchTouchEvent(event(10 + 20 * s, MotionEvent.ACTION_MOVE, at));
        }
        v.dispatchTouchEvent(event(200, MotionEvent.ACTION_POINTER_2_UP, to));
        v.dispatchTouchEvent(event(210, MotionEvent.ACTION_UP, to[0], to[1]));
        settle();
    }

    /** A finger held still on the view's centre past the long-press timeout. */
    static void longPress(View view) {
        long now = SystemClock.uptimeMillis();
        float x = view.getWidth() / 2f;
        float y = view.getHeight() / 2f;
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, x, y, 0));
        // Advances the looper's clock 50 ms past the long-press timeout, so the view's delayed
        // long-press check runs before the finger lifts.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ViewConfiguration.getLongPressTimeout() + 50));
        view.dispatchTouchEvent(MotionEvent.obtain(now, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, x, y, 0));
        idle();
    }

    /** A finger down at (1, 1) on the view, then moved to (x, y) and held there. */
    static void pressAndMove(View view, float x, float y) {
        long now = SystemClock.uptimeMillis();
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
        // No ACTION_UP follows, so the press stays active for the caller to inspect.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_MOVE, x, y, 0));
    }

    /** Writes a PNG in one colour, or in two (left and right halves) or four (quarters, row by row). */
    static void writePng(String path, int width, int height, int... colors) {
        Bitmap bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888);
        int rows = colors.length == 4 ? 2 : 1;
        int columns = colors.length / rows;
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Integer division picks the band. For a 100x100 image with four colours, pixel
                // (70, 20) gives 0 * 2 + 1, which is colours[1], and pixel (70, 60) gives 1 * 2 +
                // 1, which is colours[3]. Three colours give three columns in one row. At least
                // one colour is needed.
                bitmap.setPixel(x, y, colors[y * rows / height * columns + x * columns / width]);
            }
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            // PNG is lossless, so the quality argument has no effect.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Writes name.png on external storage as writePng does; returns its path. */
    static String photoFile(String name, int width, int height, int... colors) {
        String path = new File(Environment.getExternalStorageDirectory(), name + ".png").getAbsolutePath();
        writePng(path, width, height, colors);
        return path;
    }

    /** Writes name.png as photoFile does and adds it to the gallery; returns its path. */
    static String photo(String name, int width, int height, int... colors) {
        String path = photoFile(name, width, height, colors);
        ContentValues row = new ContentValues();
        row.put(MediaStore.Images.Media.DATA, path);
        // Only the file path is given; the gallery row points at the written file.
        RuntimeEnvironment.getApplication().getContentResolver().insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, row);
        return path;
    }

    /** An asset decoded as a Bitmap. */
    static Bitmap asset(Activity a, String path) throws IOException {
        try (InputStream in = a.getAssets().open(path)) {
            return BitmapFactory.decodeStream(in);
        }
    }

    /** The page as Share exports it, at the page's own size. */
    static Bitmap export(CollageBookEditorActivity editor) {
        return export(editor, editor.findViewById(R.id.rl_page).getHeight());
    }

    /** The page as Share exports it, its longer side width pixels long. */
    static Bitmap export(CollageBookEditorActivity editor, int width) {
        editor.exportPage(3, 2, width);
        // Reads back the file exportPage writes. decodeFile returns null if no file is there.
        return BitmapFactory.decodeFile(new File(Environment.getExternalStorageDirectory(), "EvveRix/share.png").getPath());
    }

    /** The page as its book file keeps it. */
    static String xml(Page page) throws Exception {
        StringWriter out = new StringWriter();
        new Persister().write(page, out);
        return out.toString();
    }
}
