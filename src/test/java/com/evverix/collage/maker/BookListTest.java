/*
 * Checks the book-list screen under Robolectric. One test seeds the saved-books preference as
 * JSON, reloads the application's list and reads titles back from the grid adapter. The other
 * drives Back presses against the main-looper clock to check the double-press exit.
 * Screens.clearAppState runs after each test so preferences and shared app state do not carry
 * over.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.openBookList;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.preference.PreferenceManager;
import android.widget.GridView;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.evverix.collage.maker.models.ProjectMetadata;
import com.google.gson.Gson;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.ArrayList;

/**
 * The book list: a "new book" cell plus one cell per saved book, and Back twice to leave.
 */
@RunWith(RobolectricTestRunner.class)
public class BookListTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    @Test
    public void showsNewBookCellAndSavedBooks() {
        ArrayList<ProjectMetadata> saved = new ArrayList<>();
        for (String name : new String[]{"Holiday", "Birthday"}) {
            ProjectMetadata book = new ProjectMetadata();
            book.setName(name);
            book.setFileName(name + ".xml");
            book.setPath(name + "_thumb.png");
            saved.add(book);
        }
        // commit() writes synchronously, so the JSON is stored before loadBooks reads it back into
        // the application.
        PreferenceManager.getDefaultSharedPreferences(RuntimeEnvironment.getApplication()).edit()
                .putString("EvveRixBooksList", new Gson().toJson(saved)).commit();
        ((MageApplication) RuntimeEnvironment.getApplication()).loadBooks();

        GridView grid = (GridView) openBookList().findViewById(R.id.collage_books_grid);
        ListAdapter adapter = grid.getAdapter();
        // Position 0 is the new-book cell and the saved books follow in list order, so two saved
        // books give a count of 3.
        assertEquals(3, adapter.getCount());
        assertEquals("New collage book", title(adapter, grid, 0));
        assertEquals("Holiday", title(adapter, grid, 1));
        assertEquals("Birthday", title(adapter, grid, 2));
    }

    private static String title(ListAdapter adapter, GridView grid, int position) {
        // A null convert view makes the adapter build a fresh cell instead of reusing one.
        return ((TextView) adapter.getView(position, null, grid).findViewById(R.id.txtCollageBookTitle)).getText().toString();
    }

    @Test
    public void backTwiceWithinThreeSecondsLeaves() {
        CollageBookPickerActivity books = openBookList();
        books.onBackPressed();
        assertFalse(books.isFinishing());
        assertEquals("Press Back again to Exit.", ShadowToast.getTextOfLatestToast());

        // Advancing three seconds lets the first press's window run out, so the next press only
        // warns again. The third press, with no time advanced, falls inside the new window and
        // finishes the activity.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        books.onBackPressed();
        assertFalse(books.isFinishing());

        books.onBackPressed();
        assertTrue(books.isFinishing());
    }
}
