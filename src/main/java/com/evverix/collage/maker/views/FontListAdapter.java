/*
 * Rows are built in getView with a view holder kept in each row's tag, so recycled rows reuse
 * their label; item ids are list positions.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.FontAsset;

/**
 * Lists fonts from AppState.fonts, each drawn in its own typeface.
 */
public class FontListAdapter extends BaseAdapter
{

	public FontListAdapter()
	{
	}

	@Override
	public int getCount()
	{
		return AppState.fonts.size();
	}

	@Override
	public Object getItem(int i)
	{
		return AppState.fonts.get(i);
	}

	@Override
	public long getItemId(int i)
	{
		return i;
	}

	@Override
	public View getView(int i, View view, ViewGroup viewgroup)
	{
		FontCellViewHolder viewholder;
		// A new row is inflated only when none is recycled; the holder is stored as its tag, which
		// the else branch relies on to get the label back.
		if (view == null)
		{
			view = ((CollageBookEditorActivity) viewgroup.getContext()).getLayoutInflater().inflate(R.layout.item_text_font, viewgroup, false);
			assert view != null;
			TextView textview = (TextView) view.findViewById(R.id.font_text);
			viewholder = new FontCellViewHolder(this);
			viewholder.label = textview;
			view.setTag(viewholder);
		} else
		{
			viewholder = (FontCellViewHolder) view.getTag();
		}
		viewholder.label.setText(((FontAsset) getItem(i)).getName());
		// The typeface is fetched through the parent's context each time a row is bound.
		viewholder.label.setTypeface(((FontAsset) getItem(i)).getTypeface(viewgroup.getContext()));
		return view;
	}
}
