package com.evverix.collage.maker;

import android.view.View;

import com.evverix.collage.maker.models.BorderAsset;

/**
 * Removes the border pattern and redraws the background.
 */
class ClearFrameClickListener implements View.OnClickListener {
    final BorderPatternClickListener parentListener;

    ClearFrameClickListener(BorderPatternClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(View v) {
        // The cast selects the setBorder overload taking a BorderAsset.
        this.parentListener.activity.border.setBorder((BorderAsset) null);
        this.parentListener.activity.updateBackground();
    }
}
