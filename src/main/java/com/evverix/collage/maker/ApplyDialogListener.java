package com.evverix.collage.maker;

import android.content.DialogInterface;

/**
 * Saves the collage first, then finishes editing, so the save happens before the editor closes; a
 * book never saved stays open on its title dialog.
 */
class ApplyDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    ApplyDialogListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // A book never saved first asks for its title; leaving now would close that dialog
        // unanswered and lose the save, so the editor stays open until it is saved, as it does
        // when the save fails.
        if (this.activity.saveCollage()) {
            this.activity.callSuperOnBackPressed();
        }
    }
}
