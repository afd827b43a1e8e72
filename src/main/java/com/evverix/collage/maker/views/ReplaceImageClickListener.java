/*
 * Click handler for a collage cell's image that asks the editor activity to open its image picker;
 * the held view is used only to reach that activity.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class ReplaceImageClickListener implements View.OnClickListener {
    final MageCollageImageView view;

    ReplaceImageClickListener(MageCollageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View v) {
        ((CollageBookEditorActivity) view.getContext()).openImagePicker();
    }
}
