/*
 * When a grid picture is tapped, appends it to the end of ImagePickerActivity's static adapter
 * while that adapter holds fewer items than the picker's maximum, then redraws that list and
 * updates the picker's count text. If no static adapter is set, a tap does nothing.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.AdapterView;

import com.evverix.collage.maker.models.Picture;

class GridItemClickListener implements AdapterView.OnItemClickListener {
    final ImagePickerFragment fragment;

    GridItemClickListener(final ImagePickerFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view,
                            final int position, final long id) {

        if (ImagePickerActivity.adapter != null) {
            // The cast needs the clicked cell's context to be an ImagePickerActivity.
            ImagePickerActivity picker = (ImagePickerActivity) view.getContext();

            // Nothing here stops the same picture from being appended more than once.
            if (ImagePickerActivity.adapter.getCount() < picker.getMaxImages()) {
                final Picture picture = (Picture) fragment.adapter.getItem(position);
                ImagePickerActivity.adapter.insert(picture, ImagePickerActivity.adapter.getCount());
                ImagePickerActivity.adapter.notifyDataSetChanged();
                picker.updateCountText();
            }
        }
    }
}
