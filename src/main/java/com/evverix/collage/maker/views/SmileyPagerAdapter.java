package com.evverix.collage.maker.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.SmileyCategory;

/**
 * Shows one page per smiley pack, each with a grid of that pack's smileys.
 */
public class SmileyPagerAdapter extends PagerAdapter
{

	/**
	 * Holds only the grid adapter made most recently; the pager builds pages ahead, so this is not
	 * always the one on screen.
	 */
	SmileyGridAdapter adapter;
	SmileyCategory categories;

	public SmileyPagerAdapter(SmileyCategory categories)
	{
		this.categories = categories;
	}

	@Override
	public void destroyItem(ViewGroup viewgroup, int i, Object obj)
	{
		((ViewPager) viewgroup).removeView((View) obj);
	}

	@Override
	public int getCount()
	{
		// The page count comes from getSmileyCount on the category object.
		return categories.getSmileyCount();
	}

	@Override
	public Object instantiateItem(ViewGroup viewgroup, int i)
	{
		// The inflated page gets no parent here; it is added to the pager below.
		View view = ((CollageBookEditorActivity) viewgroup.getContext()).getLayoutInflater().inflate(R.layout.fragment_smiley_grid, null);
		GridView gridview = (GridView) view.findViewById(R.id.smiley_grid);
		// Page i shows pack i, so the page index must be valid for getSmiley.
		SmileyGridAdapter smileygridadapter = new SmileyGridAdapter(viewgroup.getContext(), categories.getSmiley(i));
		gridview.setAdapter(smileygridadapter);
		adapter = smileygridadapter;
		// The page must be added to the container here, because destroyItem removes it.
		viewgroup.addView(view);
		gridview.setOnItemClickListener(new SmileyGridItemClickListener(this, gridview));
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object obj)
	{
		// The page view itself is the key object that instantiateItem returns.
		return view == (View) obj;
	}
}
