/*
 * Feeds a BackgroundPack of textures to a list or grid. The count and items come straight from the
 * pack, and item ids are positions. Each cell shows the asset's bitmap in an ImageView, reached
 * through a TextureCellViewHolder cached in the cell's tag.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.BackgroundAsset;
import com.evverix.collage.maker.models.BackgroundPack;

public class TextureAdapter extends BaseAdapter {
    private BackgroundPack source;

    public TextureAdapter(Context c, BackgroundPack source) {
        this.context = c;
        this.source = source;
    }

    @Override
    public int getCount() {
        return source.getCount();
    }

    @Override
    public Object getItem(int position) {
        return source.getBackground(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        TextureCellViewHolder tmp;
        // New cells are inflated and get a holder stored as their tag; recycled cells reuse that
        // tag, so the ImageView lookup runs once per cell.
        if (convertView == null) {
            // The stored context must be a CollageBookEditorActivity; otherwise this cast throws.
            convertView = ((CollageBookEditorActivity) this.context).getLayoutInflater().inflate(R.layout.item_background_texture, parent, false);

            assert convertView != null;

            tmp = new TextureCellViewHolder(this);

            tmp.image = (ImageView)convertView.findViewById(R.id.image_texture);

            convertView.setTag(tmp);
        } else {
            tmp = (TextureCellViewHolder)convertView.getTag();
        }

        tmp.image.setImageBitmap(((BackgroundAsset) getItem(position)).getBitmap(parent.getContext()));

        return convertView;
    }

    private Context context;


}
