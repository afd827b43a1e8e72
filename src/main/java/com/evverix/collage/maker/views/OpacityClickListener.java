/*
 * On click, the handler shows an opacity panel in the editor's control menu. It holds a 0–100 seek
 * bar and a percent label seeded from the picture holder. OpacitySeekListener is attached to write
 * changes back.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

/**
 * Enables the user to change the image opacity.
 */
class OpacityClickListener implements View.OnClickListener {
    final MageImageView imageView;

    OpacityClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        View opacityControl = context.getLayoutInflater().inflate(
                R.layout.fragment_opacity_control, null);
        SeekBar opacityBar = (SeekBar) opacityControl
                .findViewById(R.id.seekbar_opacity);
        TextView lbl = (TextView) opacityControl
                .findViewById(R.id.lbl_opacity_value);

        MageLayout layout = (MageLayout) imageView.getParent();

        opacityBar.setMax(100);
        // The fractional opacity is scaled to percent and truncated, e.g. 0.755 gives 75. It is
        // set before the listener is attached, so opening the panel writes nothing back.
        opacityBar.setProgress((int) (layout.getPictureHolder().getOpacity() * 100));
        lbl.setText((int) (layout.getPictureHolder().getOpacity() * 100) + "%");
        opacityBar.setOnSeekBarChangeListener(new OpacitySeekListener(this, layout, lbl));

        context.showControlMenu(opacityControl);
    }
}
