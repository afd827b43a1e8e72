/*
 * Applies the font a user taps in the list built by TextFontListener: it sets the font on the text
 * sticker's holder and then re-applies the parent MageTextLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.AdapterView.OnItemClickListener;
import android.widget.ListView;

import com.evverix.collage.maker.models.FontAsset;
import com.evverix.collage.maker.models.TextSticker;

class TextFontSelectedListener implements OnItemClickListener {
    final TextFontListener owner;
    private final ListView lv;
    private final TextSticker holder;
    private final MageTextLayout thisMTVLayout;

    TextFontSelectedListener(TextFontListener owner, TextSticker holder, ListView lv, MageTextLayout thisMTVLayout) {
        this.owner = owner;
        this.holder = holder;
        this.lv = lv;
        this.thisMTVLayout = thisMTVLayout;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        // The item is looked up by position in the list's adapter and cast to FontAsset, so that
        // adapter must hold FontAsset items.
        holder.setFont((FontAsset) lv.getItemAtPosition(position));
        // This runs after setFont so that the layout is applied with the new font.
        thisMTVLayout.applyLayout();
    }
}
