package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar callback. It mirrors the value in the label and stores it as the border width, then
 * redraws and notifies the layout. This happens on every change, including ones not made by the
 * user, because fromUser is ignored. Touch start and stop need no action.
 */
class BorderWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    final BorderClickListener clickListener;
    private final TextView lbl;
    private final MageLayout layout;

    BorderWidthSeekListener(BorderClickListener clickListener, TextView lbl,
                            MageLayout layout) {
        this.clickListener = clickListener;
        this.lbl = lbl;
        this.layout = layout;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        lbl.setText(progress + "");
        layout.getPictureHolder().setBorderWidth(progress);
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
