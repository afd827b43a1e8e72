package com.evverix.collage.maker;

import com.google.gson.reflect.TypeToken;
import com.evverix.collage.maker.models.ProjectMetadata;

import java.util.ArrayList;

/**
 * Subclassed so Gson can read the generic type ArrayList of ProjectMetadata at runtime.
 */
class PictureListTypeToken extends TypeToken<ArrayList<ProjectMetadata>> {
    final MageApplication application;
    PictureListTypeToken(final MageApplication a) {
        super();
        application = a;
    }

}
