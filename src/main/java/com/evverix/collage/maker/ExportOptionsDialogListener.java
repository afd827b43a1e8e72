/*
 * Reads the export options dialog's choices and starts the export. The resolution comes from the
 * checked button's child position, and the format buttons map PNG to 2 and JPG to 1. The current
 * page is saved before the task starts.
 */
package com.evverix.collage.maker;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.widget.RadioGroup;

class ExportOptionsDialogListener implements DialogInterface.OnClickListener {
    final CollageBookEditorActivity activity;
    private final int[] resolutions;

    ExportOptionsDialogListener(CollageBookEditorActivity activity, int[] resolutions) {
        this.activity = activity;
        this.resolutions = resolutions;
    }

    public void onClick(DialogInterface dialogInterface, int which) {
        int defaultFormat = 2;
        AlertDialog dialog = (AlertDialog) dialogInterface;
        RadioGroup resolutionGroup = (RadioGroup) dialog.findViewById(R.id.rgResolution);
        // The resolution is picked by position, not by id. With the third button checked,
        // checkedIndex is 2 and resolutions[2] is used, so the array must follow the group's child
        // order.
        int checkedIndex = resolutionGroup.indexOfChild(resolutionGroup.findViewById(resolutionGroup.getCheckedRadioButtonId()));
        int resolution = this.resolutions[checkedIndex];
        int formatId = ((RadioGroup) dialog.findViewById(R.id.rgFormat)).getCheckedRadioButtonId();
        int format;
        if (formatId == R.id.rbPNG) {
            format = 2;
        } else if (formatId == R.id.rbJPG) {
            format = 1;
        } else {
            // With neither format button checked, the format falls back to 2, the PNG value.
            format = defaultFormat;
        }

        // Location 2 is the EvveRix folder. Any other choice gives 1.
        int location = 1;
        if (((RadioGroup) dialog.findViewById(R.id.rgLocation)).getCheckedRadioButtonId() == R.id.rbEvveRixFolder) {
            location = 2;
        }

        // System.gc only requests a collection before the export, which can run out of memory.
        this.activity.savePage();
        System.gc();
        (new ExportImageTask(this.activity, this.activity, location, format, resolution)).execute(new Void[0]);
    }
}
