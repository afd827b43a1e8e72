/*
 * Applies seek bar progress as the collage picture holder's opacity, then copies the stored
 * opacity onto the control's image view and redraws it.
 */
package com.evverix.collage.maker.views;

import android.widget.SeekBar;

class OpacitySeekBarListener implements SeekBar.OnSeekBarChangeListener {
	final CollageOpacityClickListener control;

	private final MageCollageLayout layout;

	OpacitySeekBarListener(CollageOpacityClickListener control, MageCollageLayout layout) {
		this.control = control;
		this.layout = layout;
	}

	@Override
	public void onProgressChanged(SeekBar seekBar, int progress,
			boolean fromUser) {
		// Progress is divided by 100, e.g. 40 gives 0.4f. The alpha is then read back from the
		// holder, so the image shows whatever value the holder stores.
		layout.getCollagePictureHolder().setOpacity(progress / 100.0f);
		control.imageView.setAlpha(layout.getCollagePictureHolder().getOpacity());
		control.imageView.invalidate();
	}

	@Override
	public void onStartTrackingTouch(SeekBar seekBar) {
	}

	@Override
	public void onStopTrackingTouch(SeekBar seekBar) {
	}
}
