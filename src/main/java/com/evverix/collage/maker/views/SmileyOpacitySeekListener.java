/*
 * Live handler for a sticker's opacity slider: each progress change stores the new opacity in the
 * sticker's holder, updates the percent label, redraws and re-applies the layout.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.SeekBar.OnSeekBarChangeListener;
import android.widget.TextView;

class SmileyOpacitySeekListener implements OnSeekBarChangeListener {
    final SmileyOpacityListener owner;
    private final MageSmileyLayout thisSilverLayout;
    private final TextView label;

    SmileyOpacitySeekListener(SmileyOpacityListener owner, MageSmileyLayout thisSilverLayout, TextView label) {
        this.owner = owner;
        this.thisSilverLayout = thisSilverLayout;
        this.label = label;
    }

    @Override
    public void onProgressChanged(final SeekBar seekBar, int progress, final boolean fromUser) {
        // Progress is read as a percentage, so 75 becomes opacity 0.75 and the label shows "75%".
        thisSilverLayout.getSmileyHolder().setOpacity(progress / 100f);
        label.setText(progress + "%");
        owner.view.invalidate();
        thisSilverLayout.applyLayout();
    }

    /**
     * Only live changes are used, so the start and stop of a drag do nothing.
     */
    @Override
    public void onStartTrackingTouch(final SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(final SeekBar seekBar) {
    }
}
