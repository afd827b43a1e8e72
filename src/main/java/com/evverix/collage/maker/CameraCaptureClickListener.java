/*
 * Sends an image capture request to an installed camera app, with the photo going to a new file.
 * Before launching, it stores that file's URI in the activity's imageUri field, so code outside
 * this class can read the field when the result for request code 5 comes back.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.net.Uri;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.View;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * Launches the camera with its output directed to a timestamped file under EvveRix on external
 * storage.
 */
class CameraCaptureClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    CameraCaptureClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent cameraIntent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
        // The name is built from the current time to the second, so captures made in different
        // seconds get different files.
        String timeStamp = new SimpleDateFormat("yyyyMMdd_HHmmss").format(new Date());
        File folder = new File(Environment.getExternalStorageDirectory(), "EvveRix");
        // Creates the folder and any missing parent folders; if the folder already exists, nothing
        // changes.
        folder.mkdirs();
        File photoFile = new File(folder, "Camera_" + timeStamp + ".png");
        activity.imageUri = Uri.fromFile(photoFile);
        cameraIntent.putExtra(MediaStore.EXTRA_OUTPUT, activity.imageUri);
        // resolveActivity returns null when no app handles the capture action, and then nothing
        // starts, although imageUri has already been replaced.
        if(cameraIntent.resolveActivity(activity.getPackageManager()) != null) {
            activity.startActivityForResult(cameraIntent, 5);
        }
    }
}
