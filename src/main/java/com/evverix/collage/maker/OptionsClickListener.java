/*
 * Hides the activity's control menu and then calls its clearFocus; it changes no collage data
 * itself.
 */
package com.evverix.collage.maker;

import android.view.View;

public class OptionsClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    public OptionsClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();
        this.activity.clearFocus();
    }
}
