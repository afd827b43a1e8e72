/*
 * Applies each colour the picker reports to the text holder's border, then redraws the text view
 * through the owning click listener's reference and re-applies the layout.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

class TextBorderColorListener implements ColorPickerView.OnColorChangedListener
{
	final TextBorderClickListener owner;
	private final MageTextLayout layout;

	TextBorderColorListener(TextBorderClickListener owner, MageTextLayout layout)
	{
		this.owner = owner;
		this.layout = layout;
	}

	@Override
	public void onColorChanged(int color)
	{
		layout.getTextHolder().setBorderColor(color);
		owner.view.invalidate();
		layout.applyLayout();
	}
}
