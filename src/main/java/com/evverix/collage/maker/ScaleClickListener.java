package com.evverix.collage.maker;

import android.view.View;

/**
 * Applies one fixed zoom factor, which is set when the listener is created.
 */
class ScaleClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;
    private final float scale;

    /**
     * Each zoom button gets its own instance holding its own factor.
     */
    ScaleClickListener(CollageBookEditorActivity collageBookEditorActivity, float scale) {
        this.activity = collageBookEditorActivity;
        this.scale = scale;
    }

    public void onClick(View view) {
        this.activity.applyZoom(this.scale);
    }
}
