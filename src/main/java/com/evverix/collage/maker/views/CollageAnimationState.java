package com.evverix.collage.maker.views;

import android.graphics.PointF;

// 动画状态
class CollageAnimationState {
    // 开始和结束缩放比例
    float startScale;
    float endScale;
    // 开始和结束中心
    PointF startCenter;
    /**
     * start() gives endCenter and targetPoint the same point.
     */
    PointF endCenter;
    // 目标点
    PointF targetPoint;
    /**
     * Translation for the end centre and the pivot point; CollageAnimationBuilder.start fills both in.
     */
    PointF startOffset;
    PointF pivot;
    // 持续时间
    long duration = 500L;
    // 可中断的
    boolean interruptible = true;
    // 缓动类型
    int easingType = 2;
    // 开始的时候
    long startTime = System.currentTimeMillis();
}
