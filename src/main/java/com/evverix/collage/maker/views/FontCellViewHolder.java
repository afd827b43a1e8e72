/*
 * Caches a font row's label so recycled rows skip findViewById.
 */
package com.evverix.collage.maker.views;

import android.widget.TextView;

class FontCellViewHolder
{
	final FontListAdapter owner;
	public TextView label;

	FontCellViewHolder(FontListAdapter owner)
	{
		this.owner = owner;
	}
}
