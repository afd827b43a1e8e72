/*
 * Replaces the control menu with an inner border panel whose seek bar and label start at the
 * collage's current gap. InnerBorderSeekListener receives the label and handles later changes.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class InnerBorderClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    InnerBorderClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();

        View controlView = this.activity.getLayoutInflater().inflate(R.layout.fragment_collage_inner_border_control, null);
        SeekBar bar = (SeekBar) controlView.findViewById(R.id.seekbar_collage_inner_border_width);
        final TextView lbl = (TextView) controlView.findViewById(R.id.lbl_collage_inner_border_width_value);

        // Gap values run from 0 to 20, and a larger stored gap shows as 20 on the bar.
        bar.setMax(20);
        bar.setProgress(this.activity.collage.getGap());
        lbl.setText(this.activity.collage.getGap() + "");
        // Attaching the listener after setProgress keeps the initial value from triggering a
        // rebuild.
        bar.setOnSeekBarChangeListener(new InnerBorderSeekListener(this, lbl));

        this.activity.showControlMenu(controlView);
    }
}
