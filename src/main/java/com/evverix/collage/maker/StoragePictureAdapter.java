/*
 * Shows pictures from the list given at construction as rows with one image each. Each row is
 * inflated once from its own layout, with its image view cached in a StorageItemViewHolder tag.
 * Every bind then starts a file-URI image load through ImagePickerActivity's shared loader and
 * display options.
 */
package com.evverix.collage.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.ImageView;

import com.evverix.collage.maker.models.Picture;

import java.util.ArrayList;

public class StoragePictureAdapter extends ArrayAdapter<Picture> {
    Context context;
    final ImagePickerActivity activity;

    public StoragePictureAdapter(final ImagePickerActivity act, final Context ctx, final int resourceId,
                                 final ArrayList objects) {
        super(ctx, resourceId, objects);
        activity = act;
        context = ctx;
    }
    @Override
    public View getView(final int position, final View convertView,
                        final ViewGroup parent) {
        View rowView = convertView;
        final Picture picture = getItem(position);
        // The inflater is fetched from the context on every bind, recycled rows included.
        final LayoutInflater inflater =
                (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);

        StorageItemViewHolder holder;
        if (convertView == null) {
            // Rows shown here always come from this layout, whatever resource id went to the
            // constructor.
            rowView = inflater.inflate(R.layout.item_storage_image, null);
            holder = new StorageItemViewHolder(this);
            holder.image = (ImageView) rowView.findViewById(R.id.storage_image);
            rowView.setTag(holder);
        } else {
            holder = (StorageItemViewHolder) rowView.getTag();
        }

        ImagePickerActivity.imageLoader.displayImage("file://" + picture.getPath(), holder.image,
                ImagePickerActivity.displayOptions,
                new StorageImageLoadingListener(this));

        return rowView;
    }
}
