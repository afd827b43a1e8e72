/*
 * Feeds a picture grid from the list given at construction, where an item's position also serves
 * as its id. Each cell is inflated once through the owning fragment's inflater, with its views
 * cached in a GridItemViewHolder tag. Every bind then starts a thumbnail load through
 * ImagePickerActivity's shared image loader.
 */
package com.evverix.collage.maker;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evverix.collage.maker.models.Picture;

import java.util.List;

public class PictureGridAdapter extends BaseAdapter {
    private Context context;
    private List<Picture> pictures;
    final ImagePickerFragment fragment;

    public PictureGridAdapter(final ImagePickerFragment f, final Context _context,
                              final List _pictures) {
        super();
        fragment = f;
        context = _context;
        pictures = _pictures;
    }

    public int getCount() {
        return pictures.size();
    }

    public Object getItem(final int position) {
        return pictures.get(position);
    }

    public long getItemId(final int position) {
        return position;
    }

    public View getView(final int position, View v, ViewGroup parent) {
        GridItemViewHolder holder;
        if (v == null) {
            final LayoutInflater inflater = fragment.inflater;
            v = inflater.inflate(R.layout.item_grid_image, parent, false);

            holder = new GridItemViewHolder();
            assert v != null;
            holder.image = (ImageView) v.findViewById(R.id.image);
            holder.selectedMark = (ImageView) v.findViewById(R.id.imgQueueMultiSelected);
            holder.selectedMark.setSelected(false);

            v.setTag(holder);
            // The picture at this position receives the view only when the cell is first inflated,
            // not when a recycled cell is rebound.
            pictures.get(position).setView(v);
        } else {
            holder = (GridItemViewHolder) v.getTag();
        }

        ImagePickerActivity.imageLoader.displayImage("file://" + pictures.get(position).getPath(), holder.image,
                ImagePickerActivity.displayOptions, new GridImageLoadingListener(this));

        // Set on every bind, so a recycled cell never keeps the mark of the picture it showed
        // before.
        holder.selectedMark.setSelected(pictures.get(position).isLoaded());

        return v;
    }
}
