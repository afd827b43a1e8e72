/*
 * On click, hides the editor's control menu, asks the parent layout's text holder to rotate
 * counter-clockwise by 90 degrees, and then re-applies the layout so the new angle is drawn.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Rotates the text left by 90 degrees for each click.
 */
class TextRotateCounterClockwise90Listener implements View.OnClickListener
{
	final MageTextView view;

	TextRotateCounterClockwise90Listener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().rotateCounterClockwise(90F);
		parent.applyLayout();
	}
}
