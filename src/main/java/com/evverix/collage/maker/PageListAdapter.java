/*
 * Lists the editor book's pages, one row per page, in page order. Each row shows the page title
 * and a thumbnail loaded from external storage by the page's UUID. That file name is the same one
 * SaveBookDialogListener stores as a new book's thumbnail path.
 */
package com.evverix.collage.maker;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.evverix.collage.maker.models.Page;

import java.io.File;

public class PageListAdapter extends BaseAdapter {
    final CollageBookEditorActivity activity;

    public PageListAdapter(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public int getCount() {
        // The count and the items are read from the book on each call, and nothing is cached here.
        return this.activity.book.getPageCount();
    }

    public Object getItem(int position) {
        return this.activity.book.getPages().get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    /**
     * A recycled row is bound again to the page at its new position.
     */
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is offered.
        if (convertView == null) {
            convertView = this.activity.getLayoutInflater().inflate(R.layout.item_page, parent, false);
            assert convertView != null;
        }

            TextView titleView = (TextView) convertView.findViewById(R.id.page_title);
            ImageView thumbnailView = (ImageView) convertView.findViewById(R.id.page_thumbnail_image);
            // getItem casts from the book's page list, so position must be below getPageCount.
            titleView.setText(((Page) this.getItem(position)).getTitle());
            File thumbsDir = new File(Environment.getExternalStorageDirectory(), "EvveRix/thumbs");
            StringBuilder thumbName = new StringBuilder(String.valueOf(((Page) this.getItem(position)).getUuid()));
            // The thumbnail path is EvveRix/thumbs/<page UUID>_thumb.png.
            File thumbFile = new File(thumbsDir, thumbName.append("_thumb.png").toString());
            // A missing thumbnail file shows the default image. Decode errors are ignored.
            if (thumbFile.exists()) {
                try {
                    Bitmap thumbnail = BitmapFactory.decodeFile(thumbFile.getAbsolutePath());
                    thumbnailView.setImageBitmap(thumbnail);
                } catch (Exception e) {
                }
            } else {
                // The default image also replaces a thumbnail left over from the row's previous
                // page.
                thumbnailView.setImageResource(R.drawable.page_thumb_default);
            }

        return convertView;
    }
}
