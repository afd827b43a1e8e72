/*
 * Handles taps in a border grid by passing the tapped border to the editor activity as the frame
 * choice.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.BorderAsset;

class BorderPatternItemClickListener implements AdapterView.OnItemClickListener
{
	final BorderPatternPagerAdapter owner;
	private final GridView grid;

	BorderPatternItemClickListener(BorderPatternPagerAdapter a, GridView gridview)
	{
		owner = a;
		grid = gridview;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		((CollageBookEditorActivity) view.getContext()).setFrameChoice((BorderAsset) grid.getItemAtPosition(i));
	}
}
