/*
 * Opens the border panel for a text item: inflates the image-border panel, seeds its width slider
 * and colour picker from the text holder, wires both to live listeners and shows the panel in the
 * editor's control area.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.view.View;
import android.widget.SeekBar;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class TextBorderClickListener implements View.OnClickListener
{
	final MageTextView view;

	TextBorderClickListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		CollageBookEditorActivity context = (CollageBookEditorActivity) view.getContext();

		context.hideControlMenu();
		View view2 = context.getLayoutInflater().inflate(R.layout.fragment_image_border_control, null);

		MageTextLayout parent = (MageTextLayout) view.getParent();

		SeekBar seekBar = (SeekBar) view2.findViewById(R.id.seekbar_border_width);
		// Widths run 0 to 12; a holder width above 12 shows at the slider's maximum, since SeekBar
		// clamps its progress.
		seekBar.setMax(12);
		seekBar.setProgress(parent.getTextHolder().getBorderWidth());
		// Both listeners get this object and the parent layout, so each change goes straight to
		// the text holder and redraws.
		seekBar.setOnSeekBarChangeListener(new TextBorderWidthSeekListener(this, parent));

		ColorPickerView colorPickerView = (ColorPickerView) view2.findViewById(R.id.image_border_color_picker_view);
		colorPickerView.setColor(parent.getTextHolder().getBorderColor());
		colorPickerView.setOnColorChangedListener(new TextBorderColorListener(this, parent));
		context.showControlMenu(view2);
	}
}
