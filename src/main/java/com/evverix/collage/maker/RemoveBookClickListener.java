/*
 * Asks for confirmation before removing a book. Yes passes the same list index to
 * ConfirmRemoveBookListener. No has no listener, so the dialog just closes.
 */
package com.evverix.collage.maker;

import android.app.AlertDialog;
import android.view.View;

class RemoveBookClickListener implements View.OnClickListener {
    final CollageBookAdapter adapter;
    private final int position;

    RemoveBookClickListener(CollageBookAdapter collageBookAdapter, int position) {
        this.adapter = collageBookAdapter;
        // The index is fixed when the row is drawn, and it is an index into the books list, not a
        // row position.
        this.position = position;
    }

    public void onClick(View view) {
        (new AlertDialog.Builder(this.adapter.activity))
                .setTitle("Confirmation")
                .setMessage("Do you really want to remove this book?")
                .setIcon(android.R.drawable.ic_dialog_alert)
                .setPositiveButton(android.R.string.yes, new ConfirmRemoveBookListener(this, this.position))
                .setNegativeButton(android.R.string.no, null)
                .show();
    }
}
