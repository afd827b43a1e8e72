/*
 * Gson type token for ArrayList<ProjectMetadata>; subclassing TypeToken keeps the generic argument
 * at runtime, so Gson knows the element type.
 */
package com.evverix.collage.maker;

import com.google.gson.reflect.TypeToken;
import com.evverix.collage.maker.models.ProjectMetadata;

import java.util.ArrayList;

class EditorBookListTypeToken extends TypeToken<ArrayList<ProjectMetadata>>{
    final CollageBookEditorActivity editorActivity;

    EditorBookListTypeToken(CollageBookEditorActivity editorActivity) {
        this.editorActivity = editorActivity;
    }
}
