package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Moves the text up by 10 for each click, then re-applies the layout.
 */
class TextShiftUpListener implements View.OnClickListener
{
	final MageTextView view;

	TextShiftUpListener(MageTextView view)
	{
		this.view = view;
	}

	/**
	 * The view's context must be the editor activity; any other context throws ClassCastException
	 * before anything changes.
	 */
	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		// The view must sit directly in a MageTextLayout; any other parent throws
		// ClassCastException.
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().shiftUp(10);
		parent.applyLayout();
	}
}
