/*
 * Gson type token for ArrayList<ProjectMetadata>, used to serialize the book list after a removal
 * with its element type kept.
 */
package com.evverix.collage.maker;

import com.google.gson.reflect.TypeToken;
import com.evverix.collage.maker.models.ProjectMetadata;

import java.util.ArrayList;

class RemoveBookTypeToken extends TypeToken<ArrayList<ProjectMetadata>> {
    final ConfirmRemoveBookListener listener;

    RemoveBookTypeToken(ConfirmRemoveBookListener confirmRemoveBookListener) {
        this.listener = confirmRemoveBookListener;
    }
}
