/*
 * On click, hides the editor's control menu, sets the rotation in the parent layout's text holder
 * back to 0 degrees, and re-applies the layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class TextResetRotationListener implements View.OnClickListener
{
	final MageTextView view;

	TextResetRotationListener(MageTextView view)
	{
		this.view = view;
	}

	@Override
	public void onClick(View view1)
	{
		((CollageBookEditorActivity) view.getContext()).hideControlMenu();
		MageTextLayout parent = (MageTextLayout) view.getParent();
		parent.getTextHolder().setRotation(0F);
		parent.applyLayout();
	}
}
