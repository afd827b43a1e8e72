/*
 * Handles the negative button of the remove-collage dialog. Its empty onClick leaves the collage
 * untouched, and AlertDialog closes itself on the press.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class CancelRemoveListener implements DialogInterface.OnClickListener {
    final RemoveCollageClickListener parentListener;

    CancelRemoveListener(RemoveCollageClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(DialogInterface dialog, int which) {
    }
}
