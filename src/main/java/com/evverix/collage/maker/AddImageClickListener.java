/*
 * Starts the image picker for a result and passes it how many more images the editor can accept.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;

class AddImageClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    AddImageClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        Intent i = new Intent (v.getContext(), ImagePickerActivity.class);
        // The limit is six minus the picture layouts already placed, so with 4 placed the picker
        // may return 2.
        int allowedImageNumber = 6 - this.activity.countPictureLayouts();
        i.putExtra("maxImages", allowedImageNumber);
        this.activity.startActivityForResult(i, 2);
    }
}
