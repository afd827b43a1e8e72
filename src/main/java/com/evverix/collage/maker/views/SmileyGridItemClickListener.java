package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.Smiley;

/**
 * Adds the tapped smiley to the editor.
 */
class SmileyGridItemClickListener implements AdapterView.OnItemClickListener
{
	final SmileyPagerAdapter owner;
	private final GridView grid;

	SmileyGridItemClickListener(SmileyPagerAdapter a, GridView gridview)
	{
		owner = a;
		grid = gridview;
	}

	@Override
	public void onItemClick(AdapterView<?> adapterview, View view, int i, long l)
	{
		((CollageBookEditorActivity) view.getContext()).addSmiley((Smiley) grid.getItemAtPosition(i));
	}
}
