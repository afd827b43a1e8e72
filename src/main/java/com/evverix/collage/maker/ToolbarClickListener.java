/*
 * A click on the toolbar view only hides the editor's control menu, and nothing else changes.
 */
package com.evverix.collage.maker;

import android.view.View;

class ToolbarClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    ToolbarClickListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(View view) {
        this.activity.hideControlMenu();
    }
}
