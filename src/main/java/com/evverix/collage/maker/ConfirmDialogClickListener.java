package com.evverix.collage.maker;

import android.content.DialogInterface;

/**
 * Clears the whole book and reloads the editor, so any unsaved page content is lost.
 */
class ConfirmDialogClickListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    ConfirmDialogClickListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.activity.book.removeCurrentPage();
        this.activity.loadPage();
    }
}
