/*
 * Dialog button handler with no body, so a click on its button triggers nothing in the editor.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class NeutralDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    NeutralDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
