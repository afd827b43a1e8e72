/*
 * Dialog button handler that sends every press to the editor's callSuperOnBackPressed; dialog and
 * which are ignored, so each button it is set on acts alike.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class DiscardChangesDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    DiscardChangesDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.callSuperOnBackPressed();
    }
}
