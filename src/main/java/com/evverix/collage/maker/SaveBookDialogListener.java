/*
 * Saves the edited book under the name typed in the dialog. The current page is saved into the
 * book, the book is written through CollageStorage, and a toast reports the result. Only after a
 * successful save, and only for a book without metadata yet, a metadata entry is created and added
 * to the shared AppState.books list. The whole list is then persisted to shared preferences.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;
import android.widget.EditText;
import android.widget.Toast;

import com.google.gson.Gson;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.ProjectMetadata;
import com.evverix.collage.maker.xml.CollageStorage;

import java.lang.reflect.Type;

class SaveBookDialogListener implements DialogInterface.OnClickListener {
    private final EditText nameField;
    final CollageBookEditorActivity activity;

    SaveBookDialogListener(CollageBookEditorActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    public void onClick(DialogInterface dialog, int which) {
        String name = this.nameField.getText().toString();
        this.activity.book.setName(name);
        this.activity.savePage();
        // A book whose file could not be written gets no list entry.
        if (!(new CollageStorage()).saveCollage(this.activity.book)) {
            Toast.makeText(this.activity.getApplicationContext(), "Save failed", Toast.LENGTH_LONG).show();
            return;
        }
        Toast.makeText(this.activity.getApplicationContext(), "Save successful", Toast.LENGTH_LONG).show();
        // A book that already has metadata already has its list entry, so saving it again only
        // rewrites the file.
        if (this.activity.book.getMetadata() == null) {
            ProjectMetadata metadata = this.activity.book.createMetadata();
            // The thumbnail path is the current page's UUID plus _thumb.png, the name
            // PageListAdapter reads. CollageBookAdapter looks this name up under EvveRix/thumbs.
            metadata.setPath(this.activity.book.getCurrentPage().getUuid() + "_thumb.png");
            AppState.books.add(metadata);
            SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.activity.getApplicationContext()).edit();
            Gson gson = new Gson();
            Type type = new BookListTypeToken(this).getType();
            // The whole list is written back as JSON under the "EvveRixBooksList" key.
            editor.putString("EvveRixBooksList", gson.toJson(AppState.books, type));
            editor.commit();
            // The picker's adapter may not exist, so it is refreshed only when it is set.
            if (AppState.bookListAdapter != null) {
                AppState.bookListAdapter.notifyDataSetChanged();
            }
        }

    }
}
