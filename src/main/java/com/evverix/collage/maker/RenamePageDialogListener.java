/*
 * On the dialog's button, stores the EditText's text as the current page's title and has the
 * editor refresh the title it shows.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;
import android.widget.EditText;

class RenamePageDialogListener implements DialogInterface.OnClickListener {
    private final EditText nameField;
    final CollageBookEditorActivity activity;

    RenamePageDialogListener(CollageBookEditorActivity activity, EditText nameField) {
        this.activity = activity;
        this.nameField = nameField;
    }

    public void onClick(DialogInterface dialog, int which) {
        // The text is read when the button is pressed, not when the listener is made; an empty
        // field stores an empty title.
        this.activity.book.getCurrentPage().setTitle(this.nameField.getText().toString());
        this.activity.updatePageTitle();
    }
}
