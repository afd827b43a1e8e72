/*
 * Pages through the packs of one SmileyCategory: each page inflates a smiley grid, binds it to the
 * pack at its position with a click listener, and is added to the pager and returned as its own
 * key.
 */
package com.evverix.collage.maker.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.SmileyCategory;

public class SmileyPagerAdapter extends PagerAdapter
{

	/**
	 * Adapter of the most recently instantiated page, which need not be the one on screen.
	 */
	SmileyGridAdapter adapter;
	SmileyCategory categories;

	public SmileyPagerAdapter(SmileyCategory categories)
	{
		this.categories = categories;
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object)
	{
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount()
	{
		return categories.getPackCount();
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position)
	{
		View view = ((CollageBookEditorActivity) container.getContext()).getLayoutInflater().inflate(R.layout.fragment_smiley_grid, null);
		GridView grid = (GridView) view.findViewById(R.id.smiley_grid);
		// Each page shows the pack at its position, so the position must be valid for getPack.
		SmileyGridAdapter gridAdapter = new SmileyGridAdapter(container.getContext(), categories.getPack(position));
		grid.setAdapter(gridAdapter);
		adapter = gridAdapter;
		container.addView(view);
		grid.setOnItemClickListener(new SmileyGridItemClickListener(this, grid));
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object)
	{
		return view == object;
	}
}
