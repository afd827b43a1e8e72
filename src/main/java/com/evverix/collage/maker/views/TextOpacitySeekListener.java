/*
 * Applies slider moves to a text item: progress becomes opacity in hundredths, e.g. 40 gives 0.4
 * and label "40%", then the text view redraws and the layout is reapplied.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;
import android.widget.TextView;

class TextOpacitySeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TextOpacityDialogListener owner;
	private final MageTextLayout layout;
	private final TextView valueLabel;

	TextOpacitySeekListener(TextOpacityDialogListener owner, MageTextLayout layout, TextView valueLabel)
	{
		this.owner = owner;
		this.layout = layout;
		this.valueLabel = valueLabel;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// Runs for programmatic changes too, as fromUser is not checked.
		layout.getTextHolder().setOpacity(progress / 100F);
		valueLabel.setText(progress + "%");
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
