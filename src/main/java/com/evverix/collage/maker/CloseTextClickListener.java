/*
 * Closing the add-text screen sets the activity's resultCode to RESULT_CANCELED and then finishes
 * the activity.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.view.View;

class CloseTextClickListener implements View.OnClickListener {
    final AddTextActivity activity;

    CloseTextClickListener(AddTextActivity addTextActivity) {
        this.activity = addTextActivity;
    }

    public void onClick(View view) {
        this.activity.resultCode = Activity.RESULT_CANCELED;
        this.activity.finish();
    }
}
