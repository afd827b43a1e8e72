/*
 * Tapping a picture in the selection drops it. The picture is marked not loaded and removed from
 * the activity's static adapter, then the view is refreshed and the count text updated. Nothing
 * happens while that adapter is null.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.AdapterView;

import com.evverix.collage.maker.models.Picture;

class PictureItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerActivity activity;

    PictureItemClickListener(ImagePickerActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (ImagePickerActivity.adapter != null) {
            Picture picture = ImagePickerActivity.adapter.getItem(position);
            picture.setLoaded(false);
            ImagePickerActivity.adapter.remove(picture);
            ImagePickerActivity.adapter.notifyDataSetChanged();
            this.activity.updateCountText();
        }

    }
}
