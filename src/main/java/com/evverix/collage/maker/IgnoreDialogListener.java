/*
 * Dialog button handler that does nothing when clicked, leaving the outcome to the dialog itself.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class IgnoreDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    IgnoreDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
