/*
 * Drives the book editor under Robolectric. Each test opens a fresh new book through
 * Screens.openNewBook, then checks either the starting page and its menu bar or the Back flow
 * through the save dialog. Screens.clearAppState runs after every test through the @After hook.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.openNewBook;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.Color;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * The page editor opens on a new book from the book list, and Back leaves it after asking to save.
 */
@RunWith(RobolectricTestRunner.class)
public class EditorTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    @Test
    public void newBookOpensOnOneSquareWhitePage() {
        // A freshly opened book shows its one page title without the "(n/m)" prefix that the page
        // actions in PagesTest add.
        CollageBookEditorActivity editor = openNewBook();

        assertEquals(1, editor.book.getPageCount());
        assertEquals("Untitled Page", ((TextView) editor.findViewById(R.id.text_page_title)).getText().toString());
        // The cast to ColorDrawable means the page must start with a plain colour background, not
        // a texture, and that colour is white.
        assertEquals(Color.WHITE, ((ColorDrawable) editor.backgroundLayout.getBackground()).getColor());
        // The width must be positive and equal to the height, so a new page starts square.
        assertTrue(editor.book.getCurrentPage().getPageWidth() > 0);
        assertEquals(editor.book.getCurrentPage().getPageWidth(), editor.book.getCurrentPage().getPageHeight());

        // The labels are read in child order, so the assertion fixes both the eight menus and
        // their left-to-right order. ExportTest reaches Share as child 7 in this order.
        RadioGroup menu = (RadioGroup) editor.findViewById(R.id.rg_menus);
        List<String> titles = new ArrayList<>();
        for (int i = 0; i < menu.getChildCount(); i++) {
            titles.add(((TextView) menu.getChildAt(i)).getText().toString());
        }
        assertEquals(List.of("Layout", "Ratio", "Background", "Frame", "Text", "Smiley", "Photos", "Share"), titles);
        // The book's name shows in the metadata a save would list.
        assertEquals("Untitled", editor.book.createMetadata().getName());
    }

    @Test
    public void backAsksToSaveAndNoReturnsToBookList() {
        CollageBookEditorActivity editor = openNewBook();
        // Back does not leave at once. It shows a dialog titled with save_current_collage_title,
        // and the activity is still not finishing while that dialog is open.
        editor.onBackPressed();
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals(editor.getString(R.string.save_current_collage_title), org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        assertFalse(editor.isFinishing());

        // The negative button declines saving. isFinishing is only checked after Screens.idle has
        // run, when the activity is expected to be closing.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        Screens.idle();
        assertTrue(editor.isFinishing());
    }
}
