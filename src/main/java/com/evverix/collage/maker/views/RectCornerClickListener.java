/*
 * On click, the handler switches the picture holder to shape 1 and redraws at once. It then shows
 * a corner-radius panel whose seek bar (0–30) and label are seeded from the holder. The seek bar
 * is wired to RectCornerSeekListener.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class RectCornerClickListener implements View.OnClickListener {
    final MageImageView imageView;

    RectCornerClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        View rectControl = context.getLayoutInflater().inflate(R.layout.fragment_image_shape_rect_control, null);
        SeekBar rectSbCornerRadius = (SeekBar)rectControl.findViewById(R.id.seekbar_shape_rect_corner_radius);
        TextView rectLblEdgeCorner = (TextView)rectControl.findViewById(R.id.lbl_shape_rect_corner_radius_value);

        MageLayout layout = (MageLayout)imageView.getParent();
        // The shape changes as soon as the panel opens, before any slider move.
        layout.getPictureHolder().setShape(1);
        imageView.invalidate();
        layout.onPictureChanged();

        rectSbCornerRadius.setMax(30);

        // The float radius is truncated for the seek bar and label, e.g. 10.7 shows 10. Seeding
        // before the listener is attached avoids writing the truncated value back.
        rectSbCornerRadius.setProgress((int)layout.getPictureHolder().getCornerRadius());
        rectLblEdgeCorner.setText("" + (int)layout.getPictureHolder().getCornerRadius());
        rectSbCornerRadius.setOnSeekBarChangeListener(new RectCornerSeekListener(this, layout, rectLblEdgeCorner));

        context.showControlMenu(rectControl);
    }
}
