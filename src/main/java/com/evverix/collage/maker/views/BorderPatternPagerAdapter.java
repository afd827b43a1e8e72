/*
 * Builds each pager page by inflating a grid layout, giving it a grid adapter for that page's pack
 * and a click listener, and adding it to the pager. The page view itself serves as the page key.
 */
package com.evverix.collage.maker.views;

import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.AppState;

/**
 * Shows one page for each border pack in AppState.borderPacks, each with a grid of borders.
 */
public class BorderPatternPagerAdapter extends PagerAdapter {

    /**
     * Grid adapter of the page instantiated last; the pager can create pages next to the visible
     * one, so this need not be the page on screen.
     */
    BorderPatternGridAdapter adapter;

    @Override
    public void destroyItem(ViewGroup viewgroup, int i, Object obj) {
        ((ViewPager) viewgroup).removeView((View) obj);
    }

    @Override
    public int getCount() {
        return AppState.borderPacks.size();
    }

    @Override
    public Object instantiateItem(ViewGroup viewgroup, int i) {
        View view = ((CollageBookEditorActivity) viewgroup.getContext()).getLayoutInflater().inflate(R.layout.fragment_border_pattern_grid, null);
        GridView gridview = (GridView) view.findViewById(R.id.border_pattern_grid);
        BorderPatternGridAdapter borderpatterngridadapter = new BorderPatternGridAdapter(viewgroup.getContext(), AppState.borderPacks.get(i));
        gridview.setAdapter(borderpatterngridadapter);
        adapter = borderpatterngridadapter;
        viewgroup.addView(view);
        gridview.setOnItemClickListener(new BorderPatternItemClickListener(this, gridview));
        return view;
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }
}
