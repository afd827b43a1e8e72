package com.evverix.collage.maker.views;

import android.graphics.Bitmap;
import android.graphics.Rect;

// 图块信息
class TileInfo {
    // 位图
    Bitmap bitmap;
    /**
     * Shared with CollageTileDecodeTask, which sets loading and fills bitmap once a decode succeeds.
     */
    boolean needed;
    // 加载变量
    boolean loading;
    // 矩形源
    Rect sourceRect;
    // 取样尺寸
    int sampleSize;
}
