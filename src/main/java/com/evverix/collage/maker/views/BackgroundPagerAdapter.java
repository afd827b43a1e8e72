/*
 * Supplies the pages of the background chooser ViewPager: a color picker page first, then one
 * texture grid for each background pack in AppState. Each page view is inflated and added to the
 * container when the pager asks for it, removed again in destroyItem, and used as its own page
 * key.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.graphics.Color;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.BackgroundChoice;

/**
 * Page 0 is the background color picker. Page n (n ≥ 1) shows the textures of
 * AppState.backgroundPacks[n - 1]. For example, 3 packs give 4 pages, and page 2 shows backgroundPacks[1].
 */
public class BackgroundPagerAdapter extends PagerAdapter {
	public BackgroundPagerAdapter(ViewPager pager) {
		this.pager = pager;
	}

	private ViewPager pager;

	TextureAdapter textureAdapter;

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		((ViewPager) container).removeView((View) object);
	}

	@Override
	public int getCount() {
		// The extra page is the color picker, so with no packs the pager shows only that page.
		return AppState.backgroundPacks.size() + 1;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		View view;
		if (position == 0) {
			CollageBookEditorActivity activity = (CollageBookEditorActivity) container.getContext();
			view = activity.getLayoutInflater().inflate(R.layout.fragment_background_color_control, null);
			BackgroundChoice bc = activity.getBackground();
			// The picker starts from the stored color only when the background type is 1; for any
			// other type it opens at white.
			int currentColor = bc.getType() == 1 ? bc.getColor() : Color.WHITE;
			ColorPickerView colorPicker = (ColorPickerView) view.findViewById(R.id.background_color_picker_view);
			colorPicker.setColor(currentColor);
			// The listener gets the same BackgroundChoice object that the activity returned, so
			// picker changes go straight into it.
			colorPicker.setOnColorChangedListener(new BackgroundColorListener(this, bc, activity));
			container.addView(view);
		} else {
			view = ((CollageBookEditorActivity) container.getContext()).getLayoutInflater().inflate(R.layout.fragment_background_texture_grid, null);
			GridView grid = (GridView) view.findViewById(R.id.textures_grid);
			TextureAdapter adapter = new TextureAdapter(container.getContext(), AppState.backgroundPacks.get(position - 1));
			grid.setAdapter(adapter);
			// Only the adapter of the most recently built grid is kept; ViewPager may build
			// neighbouring pages ahead of time, so this need not be the grid on screen.
			textureAdapter = adapter;
			container.addView(view);
			grid.setOnItemClickListener(new TextureItemClickListener(this, grid));

		}
		return view;
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// This holds because instantiateItem returns the page view itself as the key.
		return view == object;
	}

}
