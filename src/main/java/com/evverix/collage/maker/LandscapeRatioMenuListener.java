/*
 * Opens the ratio chooser for landscape shapes. It closes the current control menu and inflates
 * the ratio layout. It fills that layout's radio group with five items the activity builds for
 * 4:3, 3:2, 5:3, 7:5 and 16:9, then shows the view as the control menu.
 */
package com.evverix.collage.maker;

import android.view.View;

import com.evverix.collage.maker.views.MenuItemsRadioGroup;

import java.util.ArrayList;

class LandscapeRatioMenuListener implements View.OnClickListener {
    final CollageBookEditorActivity activity;

    LandscapeRatioMenuListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onClick(View view) {
        this.activity.hideControlMenu();
        View menuView = this.activity.getLayoutInflater().inflate(R.layout.fragment_ratio_control, null);
        MenuItemsRadioGroup ratioGroup = (MenuItemsRadioGroup) menuView.findViewById(R.id.ratio_menus);
        ArrayList ratioItems = new ArrayList();
        // The larger number comes first here; PortraitRatioMenuListener passes the same five pairs
        // swapped.
        ratioItems.add(this.activity.createRatioItem(4, 3));
        ratioItems.add(this.activity.createRatioItem(3, 2));
        ratioItems.add(this.activity.createRatioItem(5, 3));
        ratioItems.add(this.activity.createRatioItem(7, 5));
        ratioItems.add(this.activity.createRatioItem(16, 9));
        ratioGroup.addMenuItems(this.activity.getApplicationContext(), ratioItems, true);
        this.activity.showControlMenu(menuView);
    }
}
