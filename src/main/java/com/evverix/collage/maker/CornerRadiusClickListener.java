/*
 * Replaces the control menu with a corner radius panel. Its seek bar and value label both start at
 * the collage's average corner radius, and CornerRadiusSeekListener then handles drags and keeps
 * the label in step.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

class CornerRadiusClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    CornerRadiusClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();

        View controlView = this.activity.getLayoutInflater().inflate(R.layout.fragment_collage_corner_radius_control, null);
        SeekBar bar = (SeekBar) controlView.findViewById(R.id.seekbar_collage_corner_radius);
        final TextView lbl = (TextView) controlView.findViewById(R.id.lbl_collage_corner_radius_value);

        // The range is 0 to 70, and SeekBar clamps any larger progress to 70.
        bar.setMax(70);
        bar.setProgress(this.activity.collage.getAverageCornerRadius());
        lbl.setText(this.activity.collage.getAverageCornerRadius() + "");
        // The listener is attached after the initial setProgress, so seeding the bar does not
        // rebuild the collage.
        bar.setOnSeekBarChangeListener(new CornerRadiusSeekListener(this, lbl));

        this.activity.showControlMenu(controlView);
    }
}
