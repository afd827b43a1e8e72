/*
 * Feeds a seek bar's progress straight into the text holder's border width, then invalidates the
 * owner's view and re-applies the layout.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;

class TextBorderWidthSeekListener implements SeekBar.OnSeekBarChangeListener
{
	final TextBorderClickListener owner;
	private final MageTextLayout layout;

	TextBorderWidthSeekListener(TextBorderClickListener owner, MageTextLayout layout)
	{
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser)
	{
		// This also runs when the progress is changed by code, because fromUser is not checked.
		layout.getTextHolder().setBorderWidth(progress);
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
