package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView.OnColorChangedListener;

import com.evverix.collage.maker.models.TextSticker;

/**
 * Applies each picked colour to the text holder and lays the text out again.
 */
class TextColorChangedListener implements OnColorChangedListener {
    final TextColorListener owner;
    private final TextSticker holder;
    private final MageTextLayout thisMTVLayout;

    TextColorChangedListener(TextColorListener owner, TextSticker holder, MageTextLayout thisMTVLayout) {
        this.owner = owner;
        this.holder = holder;
        this.thisMTVLayout = thisMTVLayout;
    }

    /**
     * Is called when a selected cell color changed
     *
     * @param newColor The new color that was selected
     */
    @Override
    public void onColorChanged(final int newColor) {
        // Called for each change, so the text updates while the user is still picking.
        holder.setTextColor(newColor);
        thisMTVLayout.applyLayout();
    }
}
