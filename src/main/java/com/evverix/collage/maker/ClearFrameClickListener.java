/*
 * Removes the border frame by setting the activity's border to null, then calls updateBackground.
 * The activity is reached through the border pattern listener that created this one.
 */
package com.evverix.collage.maker;

import android.view.View;

class ClearFrameClickListener implements View.OnClickListener {
    final BorderPatternClickListener parentListener;

    ClearFrameClickListener(BorderPatternClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(View v) {
        this.parentListener.activity.border.setBorder(null);
        this.parentListener.activity.updateBackground();
    }
}
