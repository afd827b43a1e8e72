/*
 * Starts an export task for sharing, with location 3, format 2 (the value PNG maps to in the
 * export options) and resolution 1024.
 */
package com.evverix.collage.maker;

import android.view.View;

class ExportImageClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    ExportImageClickListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(View view) {
        (new ExportImageTask(this.activity, this.activity, 3, 2, 1024)).execute(new Void[0]);
    }
}
