/*
 * Holds the animation values that AnimationBuilder fills in.
 */
package com.evverix.collage.maker.views;

import android.graphics.PointF;

/**
 * Holds one view animation's start and end scale, centre and focus plus timing and easing.
 * startTime defaults to the creation time.
 */
class AnimationState {

    PointF startFocus;
    PointF endFocus;
    PointF focus;

    PointF startCenter;
    PointF endCenter;

    float startScale;
    float endScale;

    long startTime;
    long duration = 500;
    boolean interruptible = true;
    int easing = 2;

    public AnimationState() {
        startTime = System.currentTimeMillis();
    }
}
