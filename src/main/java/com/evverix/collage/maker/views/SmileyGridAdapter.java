/*
 * Shows the smileys of one pack as grid cells of thumbnails, with positions as ids; getView
 * inflates a cell only when none is recycled and keeps its image view in a holder stored as the
 * view's tag.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.SmileyPack;

public class SmileyGridAdapter extends BaseAdapter {
    private Context context;
    private SmileyPack pack;

    public SmileyGridAdapter(Context c, SmileyPack pack) {
        context = c;
        this.pack = pack;
    }

    @Override
    public int getCount() {
        return pack.getCount();
    }

    @Override
    public Object getItem(int i) {
        return pack.getSmiley(i);
    }

    @Override
    public long getItemId(int i) {
        return i;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        SmileyCellViewHolder viewholder;
        if (view == null) {
            // The context must be the editor activity, whose inflater builds the cell.
            view = ((CollageBookEditorActivity) context).getLayoutInflater().inflate(R.layout.item_smiley_image, parent, false);
            assert view != null;
            ImageView imageview = (ImageView) view.findViewById(R.id.image_smiley_icon);
            viewholder = new SmileyCellViewHolder(this);
            viewholder.icon = imageview;
            view.setTag(viewholder);
        } else {
            // Only views this adapter inflated carry a SmileyCellViewHolder tag, so recycled views
            // are expected to come from this grid.
            viewholder = (SmileyCellViewHolder) view.getTag();
        }
        // Set on every bind; keeps the thumbnail centered and shrinks it only when larger than the
        // cell, without cropping.
        viewholder.icon.setScaleType(android.widget.ImageView.ScaleType.CENTER_INSIDE);
        viewholder.icon.setImageBitmap(((Smiley) getItem(position)).getThumbnail(context));
        return view;
    }
}
