/*
 * Replaces the editor's control menu with a border pattern panel. The panel has a paged pattern
 * browser, a dot indicator bound to it, and a button that removes the current frame. The old menu
 * is hidden before the new panel is inflated and handed to showControlMenu.
 */
package com.evverix.collage.maker;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;

import com.evverix.collage.maker.views.BorderPatternPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

class BorderPatternClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    BorderPatternClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();

        View controlView = this.activity.getLayoutInflater().inflate(R.layout.fragment_border_pattern_control, null);

        ViewPager pager = (ViewPager) controlView.findViewById(R.id.border_pattern_pager);
        pager.setAdapter(new BorderPatternPagerAdapter());

        CirclePageIndicator indicator = (CirclePageIndicator) controlView.findViewById(R.id.border_pattern_indicator);
        // The indicator takes its pages from the pager's adapter, which is why the adapter is set
        // on the line above first.
        indicator.setViewPager(pager);

        Button btnClearFrame = (Button) controlView.findViewById(R.id.btnClearFrame);
        // The clear button gets this listener so it can reach the activity through it.
        btnClearFrame.setOnClickListener(new ClearFrameClickListener(this));

        this.activity.showControlMenu(controlView);
    }
}
