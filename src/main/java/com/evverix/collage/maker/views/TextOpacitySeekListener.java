package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

/**
 * Writes slider moves back to the text's opacity and updates the percentage label.
 */
class TextOpacitySeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TextOpacityDialogListener owner;
	private final MageTextLayout layout;
	private final TextView valueLabel;

	TextOpacitySeekListener(TextOpacityDialogListener a, MageTextLayout parent, TextView text)
	{
		owner = a;
		layout = parent;
		valueLabel = text;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int i, boolean flag)
	{
		// Turns the 0 to 100 slider value back into a fraction; 45 becomes 0.45.
		layout.getTextHolder().setOpacity((float) i / 100F);
		valueLabel.setText(i + "%");
		// Redraws the text view and re-applies the layout so the change shows while dragging.
		owner.view.invalidate();
		layout.applyLayout();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar)
	{
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar)
	{
	}
}
