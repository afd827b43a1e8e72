/*
 * Drives the editor's page controls: the pages menu behind btnPages, touches on the title bar, and
 * the page list. The helpers open that menu only when the wanted button is not on screen, send a
 * two-event touch to the title bar, and read the title text, which shows an "(index/count)" prefix
 * once pages have been handled. The tests compare Page objects by identity and by Screens.xml to
 * show that a page left and returned to is unchanged.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.openBook;
import static com.evverix.collage.maker.Screens.openEditor;
import static com.evverix.collage.maker.Screens.settle;
import static com.evverix.collage.maker.Screens.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.evverix.collage.maker.models.Page;
import com.evverix.collage.maker.views.MageLayout;
import com.evverix.collage.maker.views.MageSmileyLayout;
import com.evverix.collage.maker.views.MageTextLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Pages of a book: add before or after, remove, rename, swipe to the next or previous page, and
 * the page list; each move keeps the page it leaves and shows the other as it was.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class PagesTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    /** Opens the page menu (top right) and clicks one of its buttons. */
    private static void pageMenu(CollageBookEditorActivity editor, int button) {
        // findViewById returns null while the page menu is closed, so btnPages is clicked only
        // then. An open menu is therefore not clicked again.
        if (editor.findViewById(button) == null) {
            editor.findViewById(R.id.btnPages).performClick();
        }
        editor.findViewById(button).performClick();
        settle();
    }

    /** A finger moved by (dx, dy) on the page title bar. */
    private static void swipeTitle(CollageBookEditorActivity editor, float dx, float dy) {
        View title = editor.findViewById(R.id.ll_page_title);
        // Only DOWN and UP are sent, 100 ms apart, with no MOVE in between. In these tests a move
        // of (20, 10) opens the rename dialog, 200 sideways changes page, and 200 down or up opens
        // or closes the page list.
        title.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 150, 150, 0));
        title.dispatchTouchEvent(MotionEvent.obtain(0, 100, MotionEvent.ACTION_UP, 150 + dx, 150 + dy, 0));
        settle();
    }

    private static String title(CollageBookEditorActivity editor) {
        return ((TextView) editor.findViewById(R.id.text_page_title)).getText().toString();
    }

    @Test
    public void addPageBeforeAndAfterUpToTenPages() {
        CollageBookEditorActivity editor = openEditor();
        Page first = editor.book.getCurrentPage();
        // The first page gets a text so later checks can show its contents were kept.
        TextMenuTest.addText(editor, "First");
        // Add-after moves to the new page at index 1, which starts empty and square.
        pageMenu(editor, R.id.btnAddPageAfter);
        assertEquals(2, editor.book.getPageCount());
        assertEquals(1, editor.book.getCurrentPageIndex());
        assertEquals("(2/2) Untitled Page", title(editor));
        assertEquals(0, editor.contentLayout.getChildCount());
        assertEquals("First", first.getTexts().get(0).text);
        assertTrue(editor.book.getCurrentPage().getPageWidth() > 0);
        assertEquals(editor.book.getCurrentPage().getPageWidth(), editor.book.getCurrentPage().getPageHeight());

        // Add-before inserts at the current index and stays there. The new page is therefore index
        // 1, the one just left becomes index 2, and the first page stays at index 0.
        pageMenu(editor, R.id.btnAddPageBefore);
        assertEquals(3, editor.book.getPageCount());
        assertEquals(1, editor.book.getCurrentPageIndex());
        assertSame(first, editor.book.getPages().get(0));
        assertEquals("(2/3) Untitled Page", title(editor));

        // Each add-after moves one past the current page. From index 1 with 3 pages, the seventh
        // add reaches index 8 with 10 pages, and the eighth add changes neither.
        for (int i = 0; i < 8; i++) {
            pageMenu(editor, R.id.btnAddPageAfter);
        }
        // The eighth is refused: a book holds ten pages at most.
        assertEquals(10, editor.book.getPageCount());
        assertEquals(8, editor.book.getCurrentPageIndex());
    }

    @Test
    public void removeCurrentPageAsksFirstAndNeedsTwoPages() {
        CollageBookEditorActivity editor = openEditor();
        // With a single page, remove shows no dialog at all.
        pageMenu(editor, R.id.btnRemovePage);
        assertEquals(null, ShadowAlertDialog.getLatestAlertDialog());
        Page first = editor.book.getCurrentPage();
        TextMenuTest.addText(editor, "First");
        pageMenu(editor, R.id.btnAddPageAfter);

        pageMenu(editor, R.id.btnRemovePage);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertEquals(editor.getString(R.string.remove_current_page), shadowOf(dialog).getTitle().toString());
        // The negative button keeps both pages. The positive button below removes the current,
        // second page and shows the first page again with its text.
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals(2, editor.book.getPageCount());

        pageMenu(editor, R.id.btnRemovePage);
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals(1, editor.book.getPageCount());
        assertSame(first, editor.book.getCurrentPage());
        assertEquals("(1/1) Untitled Page", title(editor));
        assertEquals("First", ((MageTextLayout) editor.contentLayout.getChildAt(0)).getTextView().getText().toString());
    }

    @Test
    public void tapOnTitleRenamesThePage() {
        CollageBookEditorActivity editor = openEditor();
        // A (20, 10) move acts as a tap. It opens a dialog whose view is an EditText holding the
        // current title.
        swipeTitle(editor, 20, 10);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        EditText field = (EditText) shadowOf(dialog).getView();
        assertEquals("Untitled Page", field.getText().toString());
        field.setText("Beach");
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        settle();
        assertEquals("Beach", editor.book.getCurrentPage().getTitle());
        assertEquals("(1/1) Beach", title(editor));

        // Rename from the menu opens the same kind of dialog. Cancel leaves the title unchanged
        // even though the field was edited.
        pageMenu(editor, R.id.btnRenamePage);
        dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText("Sea");
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        settle();
        assertEquals("(1/1) Beach", title(editor));
    }

    @Test
    public void swipesKeepEachPageWithItsPhotosCollageTextsAndSmileys() throws Exception {
        CollageBookEditorActivity editor = BookStorageTest.buildBook();
        settle();
        // The smiley's width is recorded to check that its size comes back unchanged on return.
        MageSmileyLayout smiley = (MageSmileyLayout) editor.contentLayout.getChildAt(2);
        int smileyWidth = smiley.getWidth();
        // The page is saved and serialised before leaving it, so the XML can be compared after the
        // round trip.
        editor.savePage();
        Page first = editor.book.getCurrentPage();
        String saved = xml(first);

        pageMenu(editor, R.id.btnAddPageAfter);
        TextMenuTest.addText(editor, "Second");
        // A swipe of 200 to the right goes to the previous page.
        swipeTitle(editor, 200, 0);
        assertEquals(0, editor.book.getCurrentPageIndex());
        assertEquals("(1/2) Untitled Page", title(editor));
        assertEquals("Second", editor.book.getPages().get(1).getTexts().get(0).text);
        assertEquals(2, editor.collageLayout.getChildCount());
        assertTrue(editor.contentLayout.getChildAt(0) instanceof MageLayout);
        MageTextLayout text = (MageTextLayout) editor.contentLayout.getChildAt(1);
        assertEquals("Hello", text.getTextView().getText().toString());
        // assertSame requires the view to use the exact Typeface instance that the holder's font
        // returns.
        assertSame(text.getTextHolder().getFont().getTypeface(editor), text.getTextView().getTypeface());
        smiley = (MageSmileyLayout) editor.contentLayout.getChildAt(2);
        assertEquals(smileyWidth, smiley.getWidth());
        assertEquals("one/one_a.png", editor.getBackground().getImage().getAssetPath());
        assertEquals("one/frame_red.png", editor.border.getBorder().getFileName());
        editor.savePage();
        // Serialising again after the visit gives the same XML, so leaving and reopening the first
        // page changed nothing.
        assertEquals(saved, xml(first));

        swipeTitle(editor, -200, 0);
        assertEquals(1, editor.book.getCurrentPageIndex());
        assertEquals(0, editor.collageLayout.getChildCount());
        assertEquals("Second", ((MageTextLayout) editor.contentLayout.getChildAt(0)).getTextView().getText().toString());
        // A second left swipe from the last page stays at index 1.
        swipeTitle(editor, -200, 0);
        assertEquals(1, editor.book.getCurrentPageIndex());
    }

    @Test
    public void pageListShowsThumbnailsAndATapGoesToThePage() {
        CollageBookEditorActivity editor = openEditor();
        TextMenuTest.addText(editor, "First");
        pageMenu(editor, R.id.btnAddPageAfter);
        editor.book.getCurrentPage().setTitle("Second");
        // A 200-pixel downward swipe opens the page list inside topMenuLayout.
        swipeTitle(editor, 0, 200);
        ListView list = (ListView) editor.findViewById(R.id.pages_list);
        assertEquals(View.VISIBLE, editor.topMenuLayout.getVisibility());
        assertEquals(2, list.getAdapter().getCount());
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("Untitled Page", ((TextView) row.findViewById(R.id.page_title)).getText().toString());
        // The thumbnail saved when the page was left.
        ImageView thumb = (ImageView) row.findViewById(R.id.page_thumbnail_image);
        // Row 0's thumbnail is 160 pixels wide, created when the first page was left by the add.
        assertEquals(160, ((BitmapDrawable) thumb.getDrawable()).getBitmap().getWidth());
        // A row scrolled out and reused shows its new page, which has no thumbnail yet.
        Drawable saved = thumb.getDrawable();
        // The row is passed back as convertView for position 1. The adapter must reuse it, retitle
        // it and replace its thumbnail drawable.
        assertSame(row, list.getAdapter().getView(1, row, list));
        assertEquals("Second", ((TextView) row.findViewById(R.id.page_title)).getText().toString());
        assertNotSame(saved, thumb.getDrawable());

        // A tap on row 0 shows page 0 with its text.
        list.performItemClick(row, 0, 0);
        settle();
        assertEquals(0, editor.book.getCurrentPageIndex());
        assertEquals("First", ((MageTextLayout) editor.contentLayout.getChildAt(0)).getTextView().getText().toString());
        // An upward swipe hides topMenuLayout.
        swipeTitle(editor, 0, -200);
        assertEquals(View.GONE, editor.topMenuLayout.getVisibility());
    }

    @Test
    public void inAReopenedBookTheFrameFitsEachPageShown() throws Exception {
        // The built book is saved as "Holiday" and then reopened with openBook(1).
        BookStorageTest.save(BookStorageTest.buildBook(), "Holiday");
        CollageBookEditorActivity editor = openBook(1);
        settle();
        // Step 0 checks the reopened first page, step 1 a newly added square page, and step 2 the
        // first page again after swiping back. At each step the frame must match the background
        // layer's size, and the page is portrait at every step except step 1.
        for (int step = 0; step < 3; step++) {
            if (step == 1) pageMenu(editor, R.id.btnAddPageAfter);
            if (step == 2) swipeTitle(editor, 200, 0);
            // The frame covers the page and its padding, portrait on the first page, square on the new one.
            assertEquals(editor.backgroundLayout.getWidth() + "x" + editor.backgroundLayout.getHeight(),
                    editor.borderLayout.getWidth() + "x" + editor.borderLayout.getHeight());
            assertEquals(step != 1, editor.backgroundLayout.getWidth() < editor.backgroundLayout.getHeight());
        }
    }
}
