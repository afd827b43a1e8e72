package com.evverix.collage.maker;

import android.content.DialogInterface;

/**
 * Saves the collage first, then finishes editing, so the save happens before the editor closes.
 */
class ApplyDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    ApplyDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.saveCollage();
        this.activity.callSuperOnBackPressed();
    }
}
