/*
 * Starts ImagePickerActivity with a maxImages extra over a gallery of generated photos and drives
 * it by item clicks. The grid lists the photos, the strip holds the current selection, and the OK
 * and Cancel buttons set the activity result and the static AppState.pictures list.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.photo;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Picture;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.util.ArrayList;
import java.util.List;

/**
 * The picker lists the gallery newest first, taps in the grid add to the strip up to maxImages,
 * a tap in the strip removes, and OK or Cancel hand the selection back.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ImagePickerTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /**
     * Builds the row view from the adapter and passes it to performItemClick, using the position
     * as both position and id. It then idles so the click's effects are visible before the next
     * assertion.
     */
    static void tap(AdapterView<?> view, int position) {
        view.performItemClick(view.getAdapter().getView(position, null, view), position, position);
        Screens.idle();
    }

    private static ImagePickerActivity openPicker(int maxImages) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ImagePickerActivity.class);
        // maxImages travels as an int extra, and the count label quotes it in its "(n max)" part.
        return (ImagePickerActivity) Screens.start(intent.putExtra("maxImages", maxImages));
    }

    /**
     * Both the grid and the strip adapters hold Picture items, so their paths can be read in
     * adapter order.
     */
    private static List<String> paths(AdapterView<?> view) {
        List<String> paths = new ArrayList<>();
        for (int i = 0; i < view.getAdapter().getCount(); i++) {
            paths.add(((Picture) view.getAdapter().getItem(i)).getPath());
        }
        return paths;
    }

    @Test
    public void picksUpToMaxThenStripTapRemovesAndOkReturnsSelection() {
        Screens.registerGallery();
        // Photos are created red, green, blue in that order, and the grid lists them reversed,
        // newest first.
        String red = photo("red", 40, 30, Color.RED);
        String green = photo("green", 40, 30, Color.GREEN);
        String blue = photo("blue", 40, 30, Color.BLUE);
        ImagePickerActivity picker = openPicker(2);
        AdapterView<?> grid = (AdapterView<?>) picker.findViewById(R.id.images_grid);
        AdapterView<?> strip = (AdapterView<?>) picker.findViewById(R.id.hlvImages);
        TextView count = (TextView) picker.findViewById(R.id.txtImagesCount);
        assertEquals(List.of(blue, green, red), paths(grid));
        // The taps at 0 and 2 pick blue and red. The third tap, on green, would exceed the limit
        // of 2 and is dropped, so the strip keeps blue then red in tap order.
        tap(grid, 0);
        tap(grid, 2);
        tap(grid, 1);
        assertEquals(List.of(blue, red), paths(strip));
        assertEquals("2 images selected (2 max)", count.getText().toString());

        // Tapping strip position 0 removes blue, and the count text drops to 1 with its wording
        // otherwise unchanged.
        tap(strip, 0);
        assertEquals(List.of(red), paths(strip));
        assertEquals("1 images selected (2 max)", count.getText().toString());
        // OK sets RESULT_OK and leaves exactly the strip's pictures in AppState.pictures.
        picker.findViewById(R.id.btnOK).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        assertEquals(red, AppState.pictures.get(0).getPath());
        assertEquals(1, AppState.pictures.size());
    }

    @Test
    public void cancelReturnsNoPictures() {
        Screens.registerGallery();
        photo("red", 40, 30, Color.RED);
        // A selection left from an earlier pick is not handed back.
        AppState.pictures = new ArrayList<>(List.of(new Picture("earlier.png")));
        // With a limit of 3, one photo is tapped and then Cancel is pressed. The result is
        // RESULT_CANCELED and AppState.pictures becomes null, which drops both the tap and the
        // earlier list.
        ImagePickerActivity picker = openPicker(3);
        tap((AdapterView<?>) picker.findViewById(R.id.images_grid), 0);
        picker.findViewById(R.id.btnCancel).performClick();
        assertEquals(Activity.RESULT_CANCELED, shadowOf(picker).getResultCode());
        assertNull(AppState.pictures);
    }
}
