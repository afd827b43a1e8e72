/*
 * Turns slider moves into the star's inner ratio.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar callback that maps the slider to the star's inner ratio, updating the percent label,
 * image and layout together.
 */
class StarInnerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StarShapeClickListener clickListener;
    private final TextView starLblInnerRadius;
    private final MageLayout layout;

    StarInnerRadiusSeekListener(StarShapeClickListener clickListener,
                                MageLayout layout, TextView starLblInnerRadius) {
        this.clickListener = clickListener;
        this.layout = layout;
        this.starLblInnerRadius = starLblInnerRadius;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress 0–85 plus 15 gives 15–100 percent, stored as 0.15–1.0. For example, progress 35
        // stores 0.5 and shows 50%.
        layout.getPictureHolder().setInnerRatio((progress + 15) / 100f);
        starLblInnerRadius.setText((progress + 15) + "%");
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
