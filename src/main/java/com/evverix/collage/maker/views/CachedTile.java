package com.evverix.collage.maker.views;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Plain holder for one tile's index, bounds, bitmap and dirty and visible flags, with no behaviour
 * of its own.
 */
class CachedTile {
    int index;

    Rect bounds;

    Bitmap bitmap;

    boolean dirty;

    boolean visible;
}
