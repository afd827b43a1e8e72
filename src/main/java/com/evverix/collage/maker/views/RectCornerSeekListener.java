/*
 * Turns slider moves into the rectangle corner radius.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar callback that stores the slider value as the corner radius, updates the label, redraws
 * and notifies the layout.
 */
class RectCornerSeekListener implements SeekBar.OnSeekBarChangeListener {
    final RectCornerClickListener clickListener;
    private final MageLayout layout;
    private final TextView rectLblEdgeCorner;

    RectCornerSeekListener(RectCornerClickListener clickListener, MageLayout layout,
                           TextView rectLblEdgeCorner) {
        this.clickListener = clickListener;
        this.layout = layout;
        this.rectLblEdgeCorner = rectLblEdgeCorner;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // The int progress widens to a float, so the radius is always a whole number within the
        // 0–30 range set by RectCornerClickListener.
        layout.getPictureHolder().setCornerRadius(progress);
        rectLblEdgeCorner.setText("" + progress);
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
