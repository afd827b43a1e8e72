/*
 * Dialog button handler with an empty onClick, so the button does nothing beyond the dialog's own
 * handling of the click.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class DismissDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    DismissDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
