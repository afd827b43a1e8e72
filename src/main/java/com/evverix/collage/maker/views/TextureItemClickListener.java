/*
 * Looks up the BackgroundAsset at a clicked grid position and hands it to the editor activity as
 * the background choice. The activity is reached through the clicked cell's context.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.BackgroundAsset;

class TextureItemClickListener implements
        AdapterView.OnItemClickListener {
    final BackgroundPagerAdapter adapter;
    private final GridView gridView;

    TextureItemClickListener(BackgroundPagerAdapter adapter, GridView gridView) {
        this.adapter = adapter;
        this.gridView = gridView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View v, int position,
                            long id) {
        // This reads from the grid stored at construction, not from the parent argument. The item
        // there must be a BackgroundAsset, or the cast throws.
        BackgroundAsset asset = (BackgroundAsset) gridView
                .getItemAtPosition(position);
        ((CollageBookEditorActivity) v.getContext())
                .setBackgroundChoice(asset);
    }
}
