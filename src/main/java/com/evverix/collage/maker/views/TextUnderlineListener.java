/*
 * On click, hides the editor's control menu, flips underline on the text holder of the view's
 * parent layout, and re-applies that layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextUnderlineListener implements View.OnClickListener
{
	final MageTextView view;

	TextUnderlineListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().toggleUnderline();
		parent.applyLayout();
	}
}
