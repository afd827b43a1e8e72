/*
 * Passes the tapped smiley to the editor activity's addSmiley; the smiley comes from the grid's
 * adapter at the tapped position, and the view's context must be that activity.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.Smiley;

class SmileyGridItemClickListener implements AdapterView.OnItemClickListener
{
	final SmileyPagerAdapter owner;
	private final GridView grid;

	SmileyGridItemClickListener(SmileyPagerAdapter owner, GridView grid)
	{
		this.owner = owner;
		this.grid = grid;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id)
	{
		((CollageBookEditorActivity) view.getContext()).addSmiley((Smiley) grid.getItemAtPosition(position));
	}
}
