/*
 * Opens the template picker for a result under request code 9 and passes the current collage's
 * piece count as images_count.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;

class TemplatePickerClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    TemplatePickerClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent(this.activity.getApplicationContext(), TemplatePickerActivity.class);
        // The activity's collage must be non-null here, since getPieceCount is called on it
        // directly.
        i.putExtra("images_count", this.activity.collage.getPieceCount());
        this.activity.startActivityForResult(i, 9);
    }
}
