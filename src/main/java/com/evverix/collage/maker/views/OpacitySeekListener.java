/*
 * Turns slider moves into picture-holder opacity.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar callback that keeps the picture holder's opacity, the percent label and the image in
 * step with the slider.
 */
class OpacitySeekListener implements SeekBar.OnSeekBarChangeListener {
    final OpacityClickListener clickListener;
    private final MageLayout layout;
    private final TextView lbl;

    OpacitySeekListener(OpacityClickListener clickListener, MageLayout layout, TextView lbl) {
        this.clickListener = clickListener;
        this.layout = layout;
        this.lbl = lbl;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Dividing by 100f maps progress 0–100 to opacity 0.0–1.0, e.g. 40 gives 0.4. Integer
        // division would turn everything below 100 into 0.
        layout.getPictureHolder().setOpacity(progress / 100f);
        lbl.setText(progress + "%");
        this.clickListener.imageView.invalidate();
        layout.onPictureChanged();
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
