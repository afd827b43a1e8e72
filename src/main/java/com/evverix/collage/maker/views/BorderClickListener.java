/*
 * On click, the handler replaces the editor's control menu with a border panel. The panel's width
 * seek bar (0–30) and color picker are seeded from the parent MageLayout's picture holder.
 * BorderWidthSeekListener and BorderColorListener then write every change back to the holder.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

/**
 * Enables the user to change image border width and color.
 */
class BorderClickListener implements View.OnClickListener {
    final MageImageView imageView;

    BorderClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        View widthControl = (View) context.getLayoutInflater().inflate(
                R.layout.fragment_image_border_control, null);
        SeekBar borderWidth = (SeekBar) widthControl
                .findViewById(R.id.seekbar_border_width);
        TextView lbl = (TextView) widthControl
                .findViewById(R.id.lbl_image_border_width);

        MageLayout layout = (MageLayout) imageView.getParent();

        borderWidth.setMax(30);
        // The current width is set before the listener is attached, so opening the panel does not
        // write the value back or call onPictureChanged.
        borderWidth.setProgress(layout.getPictureHolder().getBorderWidth());
        lbl.setText(layout.getPictureHolder().getBorderWidth() + "");
        borderWidth.setOnSeekBarChangeListener(new BorderWidthSeekListener(this, lbl, layout));

        ColorPickerView colorPicker = (ColorPickerView) widthControl
                .findViewById(R.id.image_border_color_picker_view);
        // As with the width, the current color is set before its listener exists, so no change is
        // reported on open.
        colorPicker.setColor(layout.getPictureHolder().getBorderColor());
        colorPicker.setOnColorChangedListener(new BorderColorListener(this, layout));

        // The panel only appears once both controls are wired.
        context.showControlMenu(widthControl);
    }
}
