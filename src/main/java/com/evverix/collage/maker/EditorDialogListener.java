/*
 * Dialog click listener that keeps the editor activity given to its constructor in a final field
 * for use by its handler.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class EditorDialogListener implements DialogInterface.OnClickListener {

    final CollageBookEditorActivity activity;

    EditorDialogListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
    }

}
