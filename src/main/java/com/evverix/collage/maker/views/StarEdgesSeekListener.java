/*
 * Turns slider moves into the star's side count.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Seek bar callback that maps the slider to the star's number of sides, updating the label, image
 * and layout together.
 */
class StarEdgesSeekListener implements SeekBar.OnSeekBarChangeListener {
    final StarShapeClickListener clickListener;
    private final MageLayout layout;
    private final TextView starLblEdges;

    StarEdgesSeekListener(StarShapeClickListener clickListener, MageLayout layout,
                          TextView starLblEdges) {
        this.clickListener = clickListener;
        this.layout = layout;
        this.starLblEdges = starLblEdges;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // Progress 0–15 is offset by 4, giving 4 to 19 sides, e.g. progress 3 gives 7.
        // StarShapeClickListener subtracts the same 4 when seeding.
        layout.getPictureHolder().setSides(progress + 4);
        starLblEdges.setText("" + (progress + 4));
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
