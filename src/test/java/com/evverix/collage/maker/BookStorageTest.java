/*
 * Exercises saving, reopening and deleting books, and the save offer on Back, all on a page that
 * buildBook fills through the editor's own handlers. Results are checked in three places: the
 * files under external storage, AppState.books and the books-list preference. buildBook and save
 * are static and package-visible so other tests can build and save a book the same way. Native
 * graphics mode renders real bitmaps, which lets thumbnails be written and compared.
 */
package com.evverix.collage.maker;

import static com.evverix.collage.maker.Screens.openBook;
import static com.evverix.collage.maker.Screens.openBookList;
import static com.evverix.collage.maker.Screens.openNewBook;
import static com.evverix.collage.maker.Screens.photoFile;
import static com.evverix.collage.maker.Screens.xml;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.PointF;
import android.os.Environment;
import android.preference.PreferenceManager;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.GridView;
import android.widget.ImageView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.BackgroundAsset;
import com.evverix.collage.maker.models.BorderAsset;
import com.evverix.collage.maker.models.CollagePiece;
import com.evverix.collage.maker.models.Page;
import com.evverix.collage.maker.models.Picture;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.Template;
import com.evverix.collage.maker.models.TextSticker;
import com.evverix.collage.maker.views.MageCollageImageView;
import com.evverix.collage.maker.views.MageLayout;
import com.evverix.collage.maker.views.MageSmileyLayout;
import com.evverix.collage.maker.views.MageTextLayout;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.ArrayList;

/**
 * Books are saved from the action bar, reopened from the book list, deleted there, and Back in the
 * editor offers to save.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class BookStorageTest {

    @After
    public void tearDown() {
        Screens.clearAppState();
    }

    private static ArrayList<Picture> pictures(String... paths) {
        // Wraps each path in a Picture in argument order; AppState.pictures is set from this list
        // before a result handler reads it.
        ArrayList<Picture> list = new ArrayList<>();
        for (String path : paths) {
            list.add(new Picture(path));
        }
        return list;
    }

    /**
     * A new book whose page has a pattern background, a frame, a portrait ratio, a two-piece
     * collage with a zoomed and shifted photo, and then a star photo, a styled text and a smiley,
     * put there through the editor's own result handlers.
     */
    static CollageBookEditorActivity buildBook() throws Exception {
        CollageBookEditorActivity editor = openNewBook();
        editor.setBackgroundChoice(new BackgroundAsset("one/one_a.png"));
        editor.setFrameChoice(new BorderAsset("one/frame_red.png"));
        editor.applyAspectRatio(3 / 4f);
        Screens.idle();

        // The 120x90 and 90x120 photos differ in orientation, so the two cells hold one landscape
        // and one portrait image.
        AppState.pictures = pictures(photoFile("red", 120, 90, Color.RED), photoFile("blue", 90, 120, Color.BLUE));
        // Takes the first template with exactly two pieces, one per photo; if none has two,
        // selectedTemplate keeps whatever it held before.
        for (Template template : AppState.templates) {
            if (template.getPieceCount() == 2) {
                AppState.selectedTemplate = template;
                break;
            }
        }
        // With AppState.pictures and selectedTemplate set just above, this RESULT_OK for request 8
        // is what the following lines rely on to have built editor.collage and its cells in
        // collageLayout.
        editor.onActivityResult(8, Activity.RESULT_OK, null);
        Screens.idle();
        // Zoomed in by half and shifted, as a pinch and drag on the cell would.
        CollagePiece piece = editor.collage.getPiece(1);
        ((MageCollageImageView) ((ViewGroup) editor.collageLayout.getChildAt(1)).getChildAt(0))
                .setTransform(piece.getImageScale() * 1.5f, new PointF(piece.getOffsetX() + 6, piece.getOffsetY() - 4));

        // The single green photo is handed to request 2, after which contentLayout holds it at
        // index 0 as a MageLayout.
        AppState.pictures = pictures(photoFile("green", 100, 100, Color.GREEN));
        editor.onActivityResult(2, Activity.RESULT_OK, null);
        MageLayout photo = (MageLayout) editor.contentLayout.getChildAt(0);
        PictureHolder star = photo.getPictureHolder();
        // These setters give the saved page non-default picture fields; onPictureChanged comes
        // after all of them so the view reflects the final values.
        star.setShape(3);
        star.setSides(6);
        star.setBorderWidth(4);
        star.setBorderColor(Color.YELLOW);
        star.setBlurRadius(2);
        photo.onPictureChanged();

        // The "text" extra becomes a MageTextLayout at contentLayout index 1, after the photo.
        editor.onActivityResult(6, Activity.RESULT_OK, new Intent().putExtra("text", "Hello"));
        MageTextLayout textLayout = (MageTextLayout) editor.contentLayout.getChildAt(1);
        TextSticker text = textLayout.getTextHolder();
        // Font index 2 plus bold and underline make the text fields non-default; the reopen test
        // expects this font's path to be fonts/REIS.ttf. applyLayout runs after the setters.
        text.setFont(AppState.fonts.get(2));
        text.toggleBold();
        text.toggleUnderline();
        textLayout.applyLayout();

        Smiley smiley = new Smiley("default/shapes/red_square.png", "red_square");
        // getThumbnail is called with the editor before addSmiley; the smiley ends up at
        // contentLayout index 2.
        smiley.getThumbnail(editor);
        editor.addSmiley(smiley);
        Screens.idle();
        return editor;
    }

    /** Saves from the action bar and answers the title dialog a never-saved book gets. */
    static void save(CollageBookEditorActivity editor, String title) {
        // A never-saved book gets a title dialog from the save item; its view is the EditText
        // filled here, and the positive button confirms the save.
        shadowOf(editor).clickMenuItem(R.id.action_save_collage);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(dialog).getView()).setText(title);
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
    }

    private static File bookFile(String fileName) {
        // Book files sit in the CollageMaker folder on external storage; bookFile("") returns that
        // folder itself, which tests count or replace.
        return new File(Environment.getExternalStorageDirectory(), "CollageMaker/" + fileName);
    }

    private static File thumb(Page page) {
        // Thumbnails are named by the page's UUID, so the path can be rebuilt from the page alone.
        return new File(Environment.getExternalStorageDirectory(), "EvveRix/thumbs/" + page.getUuid() + "_thumb.png");
    }

    @Test
    public void saveWritesBookThumbnailAndListAndSavesAgainUnderSameFile() throws Exception {
        CollageBookEditorActivity editor = buildBook();
        save(editor, "Holiday");

        // The file name is assigned by the first save; keeping it lets the second save be checked
        // against the same name.
        String fileName = editor.book.getFileName();
        assertEquals("Save successful", ShadowToast.getTextOfLatestToast());
        assertTrue(bookFile(fileName).length() > 0);
        assertTrue(thumb(editor.book.getCurrentPage()).length() > 0);
        assertEquals(1, AppState.books.size());
        assertEquals("Holiday", AppState.books.get(0).getName());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(editor).getString("EvveRixBooksList", "").contains(fileName));

        GridView grid = (GridView) openBookList().findViewById(R.id.collage_books_grid);
        // Position 1 is the saved book, after the new-book cell; a non-null drawable means its
        // thumbnail was loaded.
        ImageView thumbnail = (ImageView) grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgCollageBookThumbnail);
        assertNotNull(thumbnail.getDrawable());

        // A second save asks nothing and writes the same file.
        int dialogs = ShadowAlertDialog.getShownDialogs().size();
        // Because the dialog count was taken just before, an equal count proves the second save
        // opened no title dialog.
        shadowOf(editor).clickMenuItem(R.id.action_save_collage);
        assertEquals(dialogs, ShadowAlertDialog.getShownDialogs().size());
        assertEquals(fileName, editor.book.getFileName());
        // A single entry in the folder shows the second save overwrote the file rather than adding
        // one.
        assertEquals(1, bookFile("").list().length);
        assertEquals(1, AppState.books.size());
    }

    @Test
    public void saveThatCannotWriteSaysSoAndListsNothing() throws Exception {
        CollageBookEditorActivity editor = buildBook();
        File folder = bookFile("");
        // Replacing the folder with a plain file of the same name makes any write into it fail;
        // createNewFile returns true only if nothing was left there.
        folder.delete();
        assertTrue(folder.createNewFile());
        save(editor, "Holiday");
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
        assertFalse(ShadowToast.showedToast("Save successful"));
        assertTrue(AppState.books.isEmpty());
        // A failed save leaves the preference at its empty default, so nothing was listed.
        assertEquals("", PreferenceManager.getDefaultSharedPreferences(editor).getString("EvveRixBooksList", ""));

        // A listed book whose file can no longer be written is not reported saved.
        folder.delete();
        // With the folder free again this save succeeds and lists the book. The folder is then
        // emptied and swapped for a file, so saving the now-listed book fails again.
        save(editor, "Holiday");
        for (File file : folder.listFiles()) file.delete();
        assertTrue(folder.delete() && folder.createNewFile());
        shadowOf(editor).clickMenuItem(R.id.action_save_collage);
        assertEquals("Save failed", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reopenFromBookListRestoresThePage() throws Exception {
        CollageBookEditorActivity editor = buildBook();
        save(editor, "Holiday");
        // The page is serialised before reopening, so the final comparison is against what was
        // saved, not against what reopening produced.
        String saved = xml(editor.book.getCurrentPage());

        // Position 1 is the only saved book, after the new-book cell.
        CollageBookEditorActivity reopened = openBook(1);

        assertEquals("Holiday", reopened.book.getMetadata().getName());
        assertEquals("one/one_a.png", reopened.getBackground().getImage().getAssetPath());
        assertEquals("one/frame_red.png", reopened.border.getBorder().getFileName());
        CollagePiece piece = editor.collage.getPiece(1);
        // Tolerances of 1e-4 and 1e-3 allow for float rounding through the save and load cycle.
        assertEquals(piece.getImageScale(), reopened.collage.getPiece(1).getImageScale(), 1e-4);
        assertEquals(piece.getOffsetX(), reopened.collage.getPiece(1).getOffsetX(), 1e-3);
        assertEquals(piece.getOffsetY(), reopened.collage.getPiece(1).getOffsetY(), 1e-3);
        assertEquals(2, reopened.collageLayout.getChildCount());
        assertTrue(reopened.contentLayout.getChildAt(0) instanceof MageLayout);
        assertTrue(reopened.contentLayout.getChildAt(1) instanceof MageTextLayout);
        assertTrue(reopened.contentLayout.getChildAt(2) instanceof MageSmileyLayout);
        assertEquals("fonts/REIS.ttf", ((MageTextLayout) reopened.contentLayout.getChildAt(1)).getTextHolder().getFont().getPath());
        // Kept again as it now shows, the page is the one saved, field for field.
        reopened.savePage();
        assertEquals(saved, xml(reopened.book.getCurrentPage()));
    }

    @Test
    public void deleteFromBookListRemovesFileThumbnailAndEntry() throws Exception {
        CollageBookEditorActivity editor = buildBook();
        save(editor, "Holiday");
        String fileName = editor.book.getFileName();
        Page page = editor.book.getCurrentPage();

        CollageBookPickerActivity books = openBookList();
        GridView grid = (GridView) books.findViewById(R.id.collage_books_grid);
        // Taps the remove icon on the saved book's cell at position 1, then confirms the dialog it
        // opens.
        grid.getAdapter().getView(1, null, grid).findViewById(R.id.imgCollageBookRemove).performClick();
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();

        assertFalse(bookFile(fileName).exists());
        assertFalse(thumb(page).exists());
        assertTrue(AppState.books.isEmpty());
        // A count of 1 means only the new-book cell is left.
        assertEquals(1, grid.getAdapter().getCount());
        assertFalse(PreferenceManager.getDefaultSharedPreferences(books).getString("EvveRixBooksList", "").contains(fileName));
    }

    @Test
    public void backOffersYesToSaveNoToLeaveAndCancelToStay() throws Exception {
        CollageBookEditorActivity editor = buildBook();
        // Yes on a book never saved asks for its title and keeps the editor open to save it.
        editor.onBackPressed();
        // Positive is the Yes answer; the editor stays open because a title is still needed.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertFalse(editor.isFinishing());
        // The dialog shown after Yes is the title prompt, and confirming it performs the save.
        AlertDialog title = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(title).getView()).setText("Holiday");
        title.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        File file = bookFile(editor.book.getFileName());
        assertTrue(file.exists());
        // Deleting the file lets the next steps see whether a later choice writes it again.
        file.delete();

        editor.onBackPressed();
        // The neutral answer neither saves nor leaves: the editor stays open and the deleted file
        // is not recreated.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_NEUTRAL).performClick();
        Screens.idle();
        assertFalse(editor.isFinishing());
        assertFalse(file.exists());

        editor.onBackPressed();
        // The book now has a file name, so Yes saves without asking for a title, rewrites the file
        // and finishes the editor.
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        Screens.idle();
        assertTrue(editor.isFinishing());
        assertTrue(file.exists());
    }
}
