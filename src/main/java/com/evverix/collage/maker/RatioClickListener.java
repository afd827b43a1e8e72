package com.evverix.collage.maker;

import android.view.View;

/**
 * Applies one fixed aspect ratio, which is set when the listener is created.
 */
class RatioClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;
    /**
     * Final and set once in the constructor, so every click applies the same value.
     */
    private final float ratio;

    /**
     * Each ratio button gets its own instance holding its own ratio.
     */
    RatioClickListener(CollageBookEditorActivity activity, float ratio) {
        this.activity = activity;
        this.ratio = ratio;
    }

    public void onClick(View view) {
        this.activity.applyAspectRatio(this.ratio);
    }
}
