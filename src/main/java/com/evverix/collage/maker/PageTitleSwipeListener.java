/*
 * Turns swipes on the page title into editor actions. Left and right step to the next and previous
 * page, and up closes the top and top-right menus. Down opens a list of pages in the top menu, and
 * a cancelled swipe goes to the same handler as a tap on the title.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.ListView;

import com.evverix.collage.maker.touch.SwipeListener;

public class PageTitleSwipeListener extends SwipeListener {
    final CollageBookEditorActivity activity;

    public PageTitleSwipeListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onSwipeCancelled() {
        this.activity.onPageTitleClick(null);
    }

    public void onSwipeDown() {
        this.activity.hideTopRightMenu();
        View pageListView = this.activity.getLayoutInflater().inflate(R.layout.fragment_page_list, null);
        ListView pagesList = (ListView) pageListView.findViewById(R.id.pages_list);
        PageListAdapter pageAdapter = new PageListAdapter(this.activity);
        PageItemClickListener itemClickListener = new PageItemClickListener(this);
        pagesList.setOnItemClickListener(itemClickListener);
        pagesList.setAdapter(pageAdapter);
        // Clearing the top menu first keeps repeated downward swipes from stacking page lists
        // inside it.
        this.activity.topMenuLayout.removeAllViews();
        this.activity.topMenuLayout.addView(pageListView);
        this.activity.topMenuLayout.setVisibility(View.VISIBLE);
    }

    public void onSwipeLeft() {
        this.activity.nextPage();
    }

    public void onSwipeRight() {
        this.activity.previousPage();
    }

    public void onSwipeUp() {
        this.activity.hideTopRightMenu();
        this.activity.hideTopMenu();
    }
}
