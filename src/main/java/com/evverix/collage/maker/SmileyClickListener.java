/*
 * Replaces the control menu with a smiley panel: a pager filled by a SmileyPagerAdapter and a
 * circle indicator bound to that pager. The activity's showControlMenu receives the finished panel
 * once both parts are wired.
 */
package com.evverix.collage.maker;

import android.support.v4.view.ViewPager;
import android.view.View;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.views.SmileyPagerAdapter;
import com.viewpagerindicator.CirclePageIndicator;

class SmileyClickListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    SmileyClickListener(CollageBookEditorActivity activity) {
        this.activity = activity;
    }

    public void onClick(View v) {
        this.activity.hideControlMenu();

        View controlView = this.activity.getLayoutInflater().inflate(R.layout.fragment_smiley_control, null);

        // AppState.smileyCategories must hold at least one entry here, because get(0) below throws
        // on an empty list.
        ViewPager pager = (ViewPager) controlView.findViewById(R.id.smiley_pager);
        // The pager is always built from the first entry of AppState.smileyCategories.
        pager.setAdapter(new SmileyPagerAdapter(AppState.smileyCategories.get(0)));

        CirclePageIndicator indicator = (CirclePageIndicator) controlView.findViewById(R.id.smiley_indicator);
        // The indicator is bound after the adapter is set, since it reads its pages from the
        // pager's adapter.
        indicator.setViewPager(pager);

        this.activity.showControlMenu(controlView);
    }
}
