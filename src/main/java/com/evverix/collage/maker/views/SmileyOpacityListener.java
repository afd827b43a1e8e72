/*
 * Shows an opacity slider for the sticker this listener's view belongs to, seeded from the
 * holder's current opacity. Later slider moves go to SmileyOpacitySeekListener together with the
 * layout and the label.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class SmileyOpacityListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyOpacityListener(MageSmileyImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(final View v) {
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        final View controlView = editorActivity.getLayoutInflater().inflate(R.layout.fragment_opacity_control, null);

        final SeekBar seekBar = (SeekBar)controlView.findViewById(R.id.seekbar_opacity);
        final TextView label = (TextView)controlView.findViewById(R.id.lbl_opacity_value);

        // The view's parent must be a MageSmileyLayout; otherwise this cast throws.
        final MageSmileyLayout thisSilverLayout = (MageSmileyLayout)view.getParent();

        seekBar.setMax(100);
        // Opacity is multiplied by 100 to match setMax(100), so 0.75 gives progress 75 and the
        // label "75%". The int cast truncates, so 0.999 gives 99.
        seekBar.setProgress((int)(thisSilverLayout.getSmileyHolder().getOpacity() * 100.0f));
        label.setText((int)(thisSilverLayout.getSmileyHolder().getOpacity() * 100.0f) + "%");
        seekBar.setOnSeekBarChangeListener(new SmileyOpacitySeekListener(this, thisSilverLayout, label));

        editorActivity.showControlMenu(controlView);
    }
}
