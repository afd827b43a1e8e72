/*
 * On click, hides the editor's control menu, flips italic on the text holder of the view's parent
 * layout, and re-applies that layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextItalicListener implements View.OnClickListener
{
	final MageTextView view;

	TextItalicListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().toggleItalic();
		parent.applyLayout();
	}
}
