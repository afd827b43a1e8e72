/*
 * On click, hides the editor's control menu, turns the parent layout's text holder clockwise by 90
 * degrees, and re-applies the layout so the new angle shows.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextRotateClockwise90Listener implements View.OnClickListener
{
	final MageTextView view;

	TextRotateClockwise90Listener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().rotateClockwise(90F);
		parent.applyLayout();
	}
}
