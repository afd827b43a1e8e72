/*
 * Opens an opacity slider for a text item: hides the control menu, fills a 0 to 100 seek bar and
 * percentage label from the text holder's opacity, then shows the slider as the control menu.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class TextOpacityDialogListener implements View.OnClickListener
{
	final MageTextView view;

	TextOpacityDialogListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		CollageBookEditorActivity context = (CollageBookEditorActivity) view.getContext();

		context.hideControlMenu();
		View view2 = context.getLayoutInflater().inflate(R.layout.fragment_opacity_control, null);
		SeekBar seekBar = (SeekBar) view2.findViewById(R.id.seekbar_opacity);
		TextView textView = (TextView) view2.findViewById(R.id.lbl_opacity_value);

		MageTextLayout parent = (MageTextLayout) view.getParent();
		seekBar.setMax(100);
		seekBar.setProgress((int) (100F * parent.getTextHolder().getOpacity()));
		textView.setText((int) (100F * parent.getTextHolder().getOpacity()) + "%");
		// The listener is attached after setProgress, so the initial value does not write back;
		// e.g. opacity 0.755 shows as 75 but stays 0.755 until the slider moves.
		seekBar.setOnSeekBarChangeListener(new TextOpacitySeekListener(this, parent, textView));

		context.showControlMenu(view2);
	}
}
