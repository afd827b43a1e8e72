/*
 * Swaps the activity's control menu for a background panel. The panel holds a border-width seek
 * bar, wired to BackgroundBorderSeekListener with the panel's value label, and a paged set of
 * backgrounds tied to a circle indicator. The seek bar and label are set from the background's
 * current width when the panel opens.
 */
package com.evverix.collage.maker;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.views.BackgroundPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

class BackgroundListener implements View.OnClickListener
{
    final CollageBookEditorActivity activity;

    BackgroundListener(CollageBookEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        activity.hideControlMenu();
        // The parameter is reused to hold the new panel, inflated with a null root, so it is
        // attached to no parent here.
        view = activity.getLayoutInflater().inflate(R.layout.fragment_background_control, null);
        SeekBar seekbar = (SeekBar)view.findViewById(R.id.seekbar_background_border);
        final TextView borderTextView = (TextView)view.findViewById(R.id.lbl_background_border_value);
        // Widths run from 0 to 30. Progress is set before the listener is attached, so loading the
        // current value causes no border update or redraw.
        seekbar.setMax(30);
        seekbar.setProgress(activity.background.getBorderWidth());
        borderTextView.setText((new StringBuilder()).append("").append(activity.background.getBorderWidth()).toString());
        seekbar.setOnSeekBarChangeListener(new BackgroundBorderSeekListener(this, borderTextView));
        ViewPager viewpager = (ViewPager)view.findViewById(R.id.background_pager);
        // The adapter is set before the indicator is bound to the pager, so the indicator has
        // pages to show.
        viewpager.setAdapter(new BackgroundPagerAdapter(viewpager));
        ((CirclePageIndicator)view.findViewById(R.id.background_indicator)).setViewPager(viewpager);
        activity.showControlMenu(view);
    }
}
