/*
 * Switches the editor to the page tapped in the page list. Tapping the current page does nothing.
 */
package com.evverix.collage.maker;

import android.view.View;
import android.widget.AdapterView;

class PageItemClickListener implements AdapterView.OnItemClickListener {
    final PageTitleSwipeListener panel;

    PageItemClickListener(PageTitleSwipeListener panel) {
        this.panel = panel;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        if (this.panel.activity.book.getCurrentPageIndex() != position) {
            // The open page is saved before the index changes, so its edits go to the old page,
            // and then the new page is loaded.
            this.panel.activity.savePage();
            this.panel.activity.book.selectPage(position);
            this.panel.activity.loadPage();
        }

    }
}
