/*
 * Keeps the action bar's navigation selection in step with the view pager: each page the pager
 * settles on selects the navigation item at the same index.
 */
package com.evverix.collage.maker;

import android.app.ActionBar;

class ActionBarPageChangeListener extends android.support.v4.view.ViewPager.SimpleOnPageChangeListener {
    final ImagePickerActivity activity;
    private final ActionBar actionBar;

    ActionBarPageChangeListener(ImagePickerActivity activity, ActionBar actionBar) {
        this.activity = activity;
        this.actionBar = actionBar;
    }

    public void onPageSelected(int position) {
        this.actionBar.setSelectedNavigationItem(position);
    }
}
