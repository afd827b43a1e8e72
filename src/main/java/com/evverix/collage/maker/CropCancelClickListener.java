/*
 * Cancelling the crop clears AppState.croppedBitmap, so no earlier crop is left there, and
 * finishes with RESULT_CANCELED.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.view.View;

import com.evverix.collage.maker.models.AppState;

class CropCancelClickListener implements View.OnClickListener {
    final ImageCropActivity activity;

    CropCancelClickListener(ImageCropActivity imageCropActivity) {
        this.activity = imageCropActivity;
    }

    public void onClick(View view) {
        AppState.croppedBitmap = null;
        this.activity.resultCode = Activity.RESULT_CANCELED;
        this.activity.finish();
    }
}
