/*
 * Holds a zoom result for fitToBounds.
 */
package com.evverix.collage.maker.views;

import android.graphics.PointF;

/**
 * A mutable scale and view offset that AnimationBuilder passes to fitToBounds and reads back
 * afterwards.
 */
class ZoomTarget {

    float scale;
    PointF offset;

    ZoomTarget(float scale, PointF offset) {
        this.scale = scale;
        this.offset = offset;
    }
}
