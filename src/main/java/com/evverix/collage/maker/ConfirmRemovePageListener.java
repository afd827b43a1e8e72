package com.evverix.collage.maker;

import android.content.DialogInterface;

/**
 * Removes the current page and shows the page that takes its place.
 */
class ConfirmRemovePageListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;

    ConfirmRemovePageListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The page is removed before loadPage, so what is shown is whichever page the book now
        // holds as current.
        this.activity.book.removeCurrentPage();
        this.activity.loadPage();
    }
}
