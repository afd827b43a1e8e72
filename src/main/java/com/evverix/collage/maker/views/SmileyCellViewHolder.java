/*
 * Keeps a smiley cell's image view so recycled cells skip findViewById.
 */
package com.evverix.collage.maker.views;

import android.widget.ImageView;

class SmileyCellViewHolder
{
	final SmileyGridAdapter owner;
	public ImageView icon;

	SmileyCellViewHolder(SmileyGridAdapter owner)
	{
		this.owner = owner;
	}
}
