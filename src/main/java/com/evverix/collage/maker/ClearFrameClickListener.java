package com.evverix.collage.maker;

import android.view.View;

import com.evverix.collage.maker.models.BorderPattern;

/**
 * Removes the border pattern and redraws the background.
 */
class ClearFrameClickListener implements View.OnClickListener {
    final BorderPatternClickListener parentListener;

    ClearFrameClickListener(BorderPatternClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(View v) {
        // The cast selects the setPattern overload taking a BorderPattern.
        this.parentListener.activity.border.setPattern((BorderPattern) null);
        this.parentListener.activity.updateBackground();
    }
}
