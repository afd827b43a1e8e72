package com.evverix.collage.maker.views;

import android.graphics.Bitmap;
import android.graphics.Rect;

/**
 * Plain holder for a tile's sample size, bounds, bitmap, loading and needed flags, with no logic
 * of its own.
 */
class CachedTile {
    int sampleSize;

    Rect bounds;

    Bitmap bitmap;

    boolean loading;

    boolean needed;
}
