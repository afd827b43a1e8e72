/*
 * Adapts one BorderPack to a grid: each cell is an inflated border-pattern item showing the
 * thumbnail of the border at that position. Item ids are the positions themselves.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.BorderAsset;
import com.evverix.collage.maker.models.BorderPack;

public class BorderPatternGridAdapter extends BaseAdapter {
    private Context context;

    private BorderPack category;

    public BorderPatternGridAdapter(Context c, BorderPack s) {
        context = c;
        category = s;
    }

    @Override
    public int getCount() {
        return category.getCount();
    }

    @Override
    public Object getItem(int i) {
        return category.getBorder(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        if (view == null) {
            // The context must be the editor activity, since its layout inflater is used;
            // inflating with the grid as parent but not attaching it keeps the grid's layout
            // params.
            view = ((CollageBookEditorActivity) context).getLayoutInflater().inflate(R.layout.item_border_pattern, viewgroup, false);
            assert view != null;
        }
        // Recycled cells must show the thumbnail of their new position.
        ((ImageView) view.findViewById(R.id.image_border_pattern)).setImageBitmap(((BorderAsset) getItem(i)).getThumbnail(context));
        return view;
    }
}
