/*
 * Asks for confirmation before removing the current collage. It hides the control menu and shows a
 * yes/no alert. The positive button goes to RemoveConfirmListener and the negative one to
 * CancelRemoveListener, and each receives this listener so it can reach the activity.
 */
package com.evverix.collage.maker;

import android.app.AlertDialog;
import android.view.View;

class RemoveCollageClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    RemoveCollageClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();

        AlertDialog.Builder a_builder = new AlertDialog.Builder(this.activity);
        a_builder.setTitle(this.activity.getString(R.string.remove_current_collage));
        a_builder.setMessage(this.activity.getString(R.string.are_you_sure));
        a_builder.setPositiveButton(this.activity.getString(R.string.yes), new RemoveConfirmListener(this));
        a_builder.setNegativeButton(this.activity.getString(R.string.no), new CancelRemoveListener(this));
        a_builder.show();
    }
}
