/*
 * Backs a grid with the picker activity's templates list. Count and items come straight from that
 * list, and the position doubles as the item id. Each cell shows its template rendered as a 160 by
 * 160 thumbnail.
 */
package com.evverix.collage.maker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class TemplateGridAdapter extends BaseAdapter {
    final TemplatePickerActivity activity;

    public TemplateGridAdapter(TemplatePickerActivity activity, Context context) {
        this.activity = activity;
    }

    public int getCount() {
        return this.activity.templates.size();
    }

    public Object getItem(int position) {
        return this.activity.templates.get(position);
    }

    public long getItemId(int position) {
        return position;
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        // A new cell is inflated on each call, and attachToRoot is false, which leaves adding it
        // to the grid to the caller.
        View v = this.activity.getLayoutInflater().inflate(R.layout.item_template_image, parent, false);

        ImageView ivThumb = (ImageView) v.findViewById(R.id.template_thumbnail_image);
        // The thumbnail is rendered for this position's template, using the application context,
        // at 160 by 160.
        ivThumb.setImageBitmap(this.activity.templates.get(position).renderThumbnail(this.activity.getApplicationContext(), 160, 160));

        return v;
    }
}
