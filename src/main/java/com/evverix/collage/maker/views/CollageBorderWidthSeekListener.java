package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Pushes seek bar progress into the selected collage picture's border width, shows the number in
 * the label, then redraws.
 */
class CollageBorderWidthSeekListener implements SeekBar.OnSeekBarChangeListener {
    private final MageCollageLayout layout;
    final CollageBorderClickListener owner;

    // 监听指针移动后修改边框宽度
    private final TextView label;

    CollageBorderWidthSeekListener(CollageBorderClickListener owner, MageCollageLayout layout, TextView label) {
        this.owner = owner;
        this.layout = layout;
        this.label = label;
    }

    /**
     * fromUser is not checked, so progress set from code applies the width exactly like a drag.
     */
    @Override
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        // 改变边框宽度
        layout.getCollagePictureHolder().setBorderWidth(progress);
        // The bare number is shown, matching the label text set when the panel opens.
        label.setText("" + progress);
        owner.imageView.invalidate();
        layout.refresh();
    }

    /**
     * Touch start and stop need no action; every step is already applied in onProgressChanged.
     */
    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {

    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {

    }
}
