package com.evverix.collage.maker;

import android.app.Activity;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.evverix.collage.maker.models.AppState;

/**
 * Passes the cropped image back through AppState.croppedBitmap and finishes with -1, which is
 * RESULT_OK.
 */
class CropConfirmClickListener implements View.OnClickListener {
    /**
     * Confirming the crop takes the cropped image from the crop view and then finishes the crop
     * screen.
     */
    final ImageCropActivity activity;
    private final CropImageView cropView;

    CropConfirmClickListener(ImageCropActivity imageCropActivity, CropImageView cropImageView) {
        this.activity = imageCropActivity;
        this.cropView = cropImageView;
    }

    public void onClick(View view) {
        // The same bitmap is kept on the activity and in the shared AppState field, which is the
        // field CropCancelClickListener clears.
        this.activity.bitmap = this.cropView.getCroppedImage();
        AppState.croppedBitmap = this.activity.bitmap;
        this.activity.resultCode = Activity.RESULT_OK;
        this.activity.finish();
    }
}
