/*
 * Hides the editor's control menu, then opens ImageCropActivity for a result with request code 1,
 * so the crop's outcome comes back to the editor activity that is this view's context.
 */
package com.evverix.collage.maker.views;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.ImageCropActivity;

class CropClickListener implements View.OnClickListener {
    final MageImageView view;

    CropClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        ((CollageBookEditorActivity) this.view.getContext()).hideControlMenu();
        Intent intent = new Intent(this.view.getContext(), ImageCropActivity.class);
        ((Activity) this.view.getContext()).startActivityForResult(intent, 1);
    }
}
