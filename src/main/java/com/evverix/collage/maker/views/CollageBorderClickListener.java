/*
 * Opens the border panel for one collage cell. It closes whatever control menu is open and
 * inflates the border controls. It then seeds a width seek bar and a colour picker from the cell's
 * piece, and wires each to a listener that writes changes back to the piece and redraws. The paste
 * button gets this listener through ApplyToOthersClickListener. The panel is shown only after
 * everything is wired.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.view.View;
import android.widget.Button;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class CollageBorderClickListener implements View.OnClickListener {
	final MageCollageImageView imageView;

	CollageBorderClickListener(MageCollageImageView imageView) {
		this.imageView = imageView;
	}

	@Override
	public void onClick(View v) {
        CollageBookEditorActivity parent = (CollageBookEditorActivity) imageView.getContext();
        parent.hideControlMenu();
        View view = parent.getLayoutInflater().inflate(R.layout.fragment_collage_image_border_control, null);
        SeekBar mSeekBar = (SeekBar) view.findViewById(R.id.seekbar_collage_border_width);
        final TextView lblImageBorderWidth = (TextView) view.findViewById(R.id.lbl_collage_image_border_width);
        MageCollageLayout layout = (MageCollageLayout) imageView.getParent();
		mSeekBar.setMax(30);
		mSeekBar.setProgress(layout.getCollagePictureHolder().getBorderWidth());
		lblImageBorderWidth.setText(layout.getCollagePictureHolder().getBorderWidth() + "");
		// The listener is attached after setProgress, so seeding the bar with the stored width
		// does not call it and write that width back into the piece.
		mSeekBar.setOnSeekBarChangeListener(new CollageBorderWidthSeekListener(this, layout, lblImageBorderWidth));
		final ColorPickerView c = (ColorPickerView) view.findViewById(R.id.collage_image_border_color_picker_view);
		c.setColor(layout.getCollagePictureHolder().getBorderColor());
		c.setOnColorChangedListener(new CollageBorderColorListener(this, layout));
        Button btnPasteBorderStyle = (Button) view.findViewById(R.id.btnPasteFormat);
        btnPasteBorderStyle.setOnClickListener(new ApplyToOthersClickListener(this));
        parent.showControlMenu(view);
	}
}
