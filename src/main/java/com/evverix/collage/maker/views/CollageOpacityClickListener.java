/*
 * Shows the opacity panel for the cell whose image view it holds, seeds the seek bar and label
 * from the piece, and hands later changes to OpacitySeekBarListener.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

/**
 * Opens a seek bar for the opacity of a collage cell's picture, shown as a percentage from 0 to
 * 100.
 */
class CollageOpacityClickListener implements OnClickListener {
    final MageCollageImageView imageView;

    CollageOpacityClickListener(MageCollageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity editorActivity = (CollageBookEditorActivity) imageView.getContext();
        editorActivity.hideControlMenu();
        View controlView = editorActivity.getLayoutInflater().inflate(R.layout.fragment_opacity_control, null);

        SeekBar seekBar = (SeekBar) controlView.findViewById(R.id.seekbar_opacity);
        TextView label = (TextView) controlView.findViewById(R.id.lbl_opacity_value);
        MageCollageLayout layout = (MageCollageLayout) imageView.getParent();

        seekBar.setMax(100);
        // Opacity is stored as a fraction. Times 100 and cast, 0.5 becomes progress 50, and 0.857
        // becomes 85 because the cast truncates.
        seekBar.setProgress((int) (layout.getCollagePictureHolder().getOpacity() * 100.0f));
        label.setText((int) (layout.getCollagePictureHolder().getOpacity() * 100.0f) + "%");
        // The listener goes on after setProgress, so seeding the bar does not fire it and write
        // the value back.
        seekBar.setOnSeekBarChangeListener(new OpacitySeekBarListener(this, layout));

        editorActivity.showControlMenu(controlView);
    }
}
