/*
 * Exports the current editor page as an image without blocking the UI thread. onPreExecute shows a
 * progress dialog, and doInBackground passes the location, format and resolution to the activity's
 * exportPage. onPostExecute dismisses the dialog and reports the result, and for location 3 it
 * then opens a share chooser for the exported image. The raw AsyncTask callbacks only forward to
 * exportPages and onExportFinished.
 */
package com.evverix.collage.maker;

import android.app.ProgressDialog;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.os.Environment;
import android.widget.Toast;

import java.io.File;

class ExportImageTask extends AsyncTask {
    CollageBookEditorActivity context;
    private int format;
    private ProgressDialog progressDialog;
    private int location;
    private int resolution;
    /**
     * Set on the worker thread when the export runs out of memory, and read in onExportFinished to
     * choose between the failure path and the success path.
     */
    private boolean failed;
    final CollageBookEditorActivity activity;

    public ExportImageTask(CollageBookEditorActivity activity, CollageBookEditorActivity context, int location, int format, int resolution) {
        this.activity = activity;
        this.progressDialog = new ProgressDialog(context);
        this.location = location;
        this.format = format;
        this.resolution = resolution;
        this.context = context;
    }

    /**
     * An OutOfMemoryError during export is caught, logged and remembered, so the finish step still
     * runs and reports it.
     */
    protected Void exportPages(Void... params) {
        try {
            if (this.location == 3) {
                this.activity.exportPage(this.location, this.format, this.resolution);
            } else {
                this.activity.exportPage(this.location, this.format, this.resolution);
            }
        } catch (OutOfMemoryError e) {
            e.printStackTrace();
            this.failed = true;
        }

        return null;
    }

    protected void onExportFinished(Void result) {
        // Guarded so that a dialog already closed is not dismissed again.
        if (this.progressDialog.isShowing()) {
            this.progressDialog.dismiss();
        }

        // A failed export says so, and nothing is shared.
        if (this.failed) {
            Toast.makeText(this.context, this.activity.getString(R.string.page_export_failed), Toast.LENGTH_SHORT).show();
            return;
        }
        // The success toast appears for every location, including the share path below.
        Toast.makeText(this.context, this.activity.getString(R.string.page_saved_to_gallery), Toast.LENGTH_SHORT).show();
        // Location 3 exports a temporary share image and opens the share chooser for it.
        if (this.location == 3) {
            // The share image is read from EvveRix/share.png on external storage.
            File rootDir = new File(Environment.getExternalStorageDirectory(), "EvveRix");
            File shareFile = new File(rootDir, "share.png");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            // The file URI is granted read permission so that the receiving app can open it.
            intent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(shareFile));
            intent.setType("image/PNG");
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            this.activity.startActivity(Intent.createChooser(intent, "send"));
        }

    }

    /**
     * Runs off the UI thread, and the varargs are cast back to Void[] for exportPages.
     */
    protected Object doInBackground(Object... params) {
        return this.exportPages((Void[]) params);
    }

    /**
     * Runs on the UI thread with the null result from exportPages.
     */
    protected void onPostExecute(Object result) {
        this.onExportFinished((Void) result);
    }

    protected void onPreExecute() {
        this.progressDialog.setMessage("Exporting image file, please wait.");
        this.progressDialog.show();
    }
}
