package com.evverix.collage.maker.views;

import android.widget.ImageView;

/**
 * Caches the image view of one cell so a recycled cell skips another lookup.
 */
class ImageCellViewHolder
{
	final TextureAdapter owner;
	public ImageView image;

	ImageCellViewHolder(TextureAdapter a)
	{
		owner = a;
	}
}
