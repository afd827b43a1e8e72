/*
 * Toggles bold on a text item from its menu: each click flips the holder's bold flag, so two
 * clicks bring the text back, then the layout is re-applied.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextBoldListener implements View.OnClickListener
{
	final MageTextView view;

	TextBoldListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().toggleBold();
		parent.applyLayout();
	}
}
