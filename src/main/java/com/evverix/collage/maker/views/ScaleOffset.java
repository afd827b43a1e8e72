package com.evverix.collage.maker.views;

import android.graphics.PointF;

// 缩放比例与偏移
class ScaleOffset {
    /**
     * Fields are not final; CollageAnimationBuilder reads offset back after passing this to fitToBounds.
     */
    float scale;
    PointF offset;

    ScaleOffset(float scale, PointF offset) {
        this.scale = scale;
        this.offset = offset;
    }
}
