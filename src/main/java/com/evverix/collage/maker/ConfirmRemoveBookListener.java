/*
 * Removes a book once its removal is confirmed. It loads the book's collage to delete its
 * thumbnails and deletes the book's file under the CollageMaker folder. It then drops the entry
 * from the picker's books list, refreshes the adapter and rewrites the saved list in shared
 * preferences as JSON.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;
import android.content.SharedPreferences;
import android.os.Environment;
import android.preference.PreferenceManager;

import com.google.gson.Gson;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.ProjectMetadata;
import com.evverix.collage.maker.xml.CollageStorage;

import java.io.File;
import java.lang.reflect.Type;

class ConfirmRemoveBookListener implements DialogInterface.OnClickListener {
    final RemoveBookClickListener handler;
    private final int position;

    ConfirmRemoveBookListener(RemoveBookClickListener handler, int position) {
        this.handler = handler;
        this.position = position;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The metadata is read before the entry is removed, because position indexes the list as
        // it was when the row was drawn.
        ProjectMetadata metadata = this.handler.adapter.activity.books.get(this.position);
        File rootDir = new File(Environment.getExternalStorageDirectory(), "CollageMaker");
        (new CollageStorage()).loadCollage(metadata.getFileName()).deleteThumbnails();
        (new File(rootDir, metadata.getFileName())).delete();
        this.handler.adapter.activity.books.remove(this.position);
        this.handler.adapter.notifyDataSetChanged();
        SharedPreferences.Editor editor = PreferenceManager.getDefaultSharedPreferences(this.handler.adapter.activity.getApplicationContext()).edit();
        Gson gson = new Gson();
        // The type token carries the element type, so Gson serializes the list as
        // ArrayList<ProjectMetadata>.
        Type type = new RemoveBookTypeToken(this).getType();
        // The list saved is AppState.books, which is the books list edited above: the picker
        // shares it.
        editor.putString("EvveRixBooksList", gson.toJson(AppState.books, type));
        editor.commit();
    }
}
