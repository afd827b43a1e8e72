/*
 * On click, the handler switches the picture holder to shape 3, redraws and shows a star panel
 * with two seek bars. One sets the number of sides through StarEdgesSeekListener and the other the
 * inner ratio through StarInnerRadiusSeekListener. Each slider is seeded from the holder using the
 * same offset its listener adds back, so the slider and the stored value line up.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class StarShapeClickListener implements View.OnClickListener {
    final MageImageView imageView;

    StarShapeClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        View starControl = context.getLayoutInflater().inflate(R.layout.fragment_image_shape_star_control, null);
        SeekBar starSbEdges = (SeekBar)starControl.findViewById(R.id.seekbar_shape_star_edges);
        TextView starLblEdges = (TextView)starControl.findViewById(R.id.lbl_shape_star_edges_value);

        MageLayout layout = (MageLayout)imageView.getParent();
        // The shape changes and the layout is notified as soon as the panel opens, before any
        // slider move.
        layout.getPictureHolder().setShape(3);
        imageView.invalidate();
        layout.onPictureChanged();

        starSbEdges.setMax(15);

        // The side count minus 4 gives the progress, e.g. 7 sides gives 3. Fewer than 4 sides
        // would give a negative progress, which SeekBar clamps to 0.
        starSbEdges.setProgress(layout.getPictureHolder().getSides() - 4);
        starLblEdges.setText("" + layout.getPictureHolder().getSides());
        // Attached after seeding, so opening the panel does not write the sides back.
        starSbEdges.setOnSeekBarChangeListener(new StarEdgesSeekListener(this, layout, starLblEdges));

        /*
         * Star Inner Radius
         */
        SeekBar starSbInnerRadius = (SeekBar)starControl.findViewById(R.id.seekbar_shape_star_inner_radius);
        TextView starLblInnerRadius = (TextView)starControl.findViewById(R.id.lbl_shape_star_inner_radius_value);

        starSbInnerRadius.setMax(85);

        // The ratio is scaled to percent, truncated and offset by 15, e.g. 0.5 gives 50 and then
        // progress 35. It is seeded before the listener is attached.
        starSbInnerRadius.setProgress((int)(layout.getPictureHolder().getInnerRatio() * 100) - 15);
        starLblInnerRadius.setText((int)(layout.getPictureHolder().getInnerRatio() * 100) + "%");
        starSbInnerRadius.setOnSeekBarChangeListener(new StarInnerRadiusSeekListener(this, layout, starLblInnerRadius));

        context.showControlMenu(starControl);
    }
}
