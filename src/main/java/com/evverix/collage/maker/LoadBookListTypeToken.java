/*
 * Gson type token for ArrayList<ProjectMetadata>, so a saved list of project metadata parses back
 * with its element type known.
 */
package com.evverix.collage.maker;

import com.google.gson.reflect.TypeToken;
import com.evverix.collage.maker.models.ProjectMetadata;

import java.util.ArrayList;

class LoadBookListTypeToken extends TypeToken<ArrayList<ProjectMetadata>> {
    final MageApplication application;
    LoadBookListTypeToken(final MageApplication a) {
        super();
        application = a;
    }

}
