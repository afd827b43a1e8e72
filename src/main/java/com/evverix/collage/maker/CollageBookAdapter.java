/*
 * Feeds the book picker's list. Row 0 is a fixed new-collage-book entry, and each later row shows
 * one book from the picker's books list, offset by one. A book row shows the book's name, its
 * thumbnail read from external storage, and a remove button wired to RemoveBookClickListener with
 * the book's list index.
 */
package com.evverix.collage.maker;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import java.io.File;

public class CollageBookAdapter extends BaseAdapter {
    final CollageBookPickerActivity activity;

    public CollageBookAdapter(CollageBookPickerActivity activity, Context context) {
        this.activity = activity;
    }

    public int getCount() {
        // One extra row is counted for the new-book entry, so an empty list still gives a count of
        // 1.
        return activity.books.size() + 1;
    }

    public Object getItem(int position) {
        Object item;
        // Row 0 has no book behind it and yields null, while row 3 yields books[2].
        if (position > 0) {
            item = activity.books.get(position - 1);
        } else {
            item = null;
        }

        return item;
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // Each call inflates a new row, so nothing shown for an earlier position carries over.
        View itemView = activity.getLayoutInflater().inflate(R.layout.item_collage_book, parent, false);
        TextView titleView = (TextView) itemView.findViewById(R.id.txtCollageBookTitle);
        ImageView thumbnailView = (ImageView) itemView.findViewById(R.id.imgCollageBookThumbnail);
        ImageView removeView = (ImageView) itemView.findViewById(R.id.imgCollageBookRemove);
        if (position > 0) {
            titleView.setText(activity.books.get(position - 1).getName());
            Bitmap thumbnail = null;
            File file = new File(Environment.getExternalStorageDirectory(), "EvveRix/thumbs");
            // The thumbnail file comes from the book's stored path under EvveRix/thumbs.
            file = new File(file, (activity.books.get(position - 1)).getPath());
            // A missing or undecodable thumbnail leaves the layout's own image in place, because
            // decode exceptions are swallowed.
            if (file.exists()) {
                try {
                    thumbnail = BitmapFactory.decodeFile(file.getAbsolutePath());
                    thumbnailView.setImageBitmap(thumbnail);
                } catch (Exception e) {
                }
            }

            // The listener gets the list index, not the row position, so row 2 removes books[1].
            removeView.setOnClickListener(new RemoveBookClickListener(this, position - 1));
        } else {
            // The new-book row has nothing to remove, so its remove button is hidden.
            removeView.setVisibility(View.GONE);
            titleView.setText(this.activity.getString(R.string.new_collage_book));
            thumbnailView.setImageDrawable(this.activity.getResources().getDrawable(R.drawable.ic_new_collage_book));
        }

        return itemView;
    }
}
