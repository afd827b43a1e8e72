/*
 * Gson type token for ArrayList<ProjectMetadata>. The subclass keeps the element type that erasure
 * would drop when the book list is serialized.
 */
package com.evverix.collage.maker;

import com.google.gson.reflect.TypeToken;
import com.evverix.collage.maker.models.ProjectMetadata;

import java.util.ArrayList;

class BookListTypeToken extends TypeToken<ArrayList<ProjectMetadata>> {
    final SaveBookDialogListener listener;

    BookListTypeToken(SaveBookDialogListener saveBookDialogListener) {
        this.listener = saveBookDialogListener;
    }
}
