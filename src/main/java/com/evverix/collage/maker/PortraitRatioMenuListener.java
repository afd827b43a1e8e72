/*
 * Opens the ratio chooser for portrait shapes. After closing the current control menu it inflates
 * the ratio layout. It fills that layout's radio group with five items the activity builds for
 * 3:4, 2:3, 3:5, 5:7 and 9:16, then shows the view as the control menu.
 */
package com.evverix.collage.maker;

import android.view.LayoutInflater;
import android.view.View;

import com.evverix.collage.maker.views.MenuItemsRadioGroup;

import java.util.ArrayList;

class PortraitRatioMenuListener implements View.OnClickListener {
    final CollageBookEditorActivity collageEditor;
    
    PortraitRatioMenuListener(CollageBookEditorActivity collageEditor){
	this.collageEditor = collageEditor;
    }
    
    @Override
    public void onClick(View view) {
	collageEditor.hideControlMenu();

	LayoutInflater inflater = collageEditor.getLayoutInflater();
	View ratioView = inflater.inflate(R.layout.fragment_ratio_control, null);
	MenuItemsRadioGroup radioGroup = (MenuItemsRadioGroup) ratioView.findViewById(R.id.ratio_menus);

	ArrayList items = new ArrayList<>();
	// These are the landscape listener's pairs with the numbers swapped, so the second number is
	// the larger one.
	items.add(collageEditor.createRatioItem(3, 4));
	items.add(collageEditor.createRatioItem(2, 3));
	items.add(collageEditor.createRatioItem(3, 5));
	items.add(collageEditor.createRatioItem(5, 7));
	items.add(collageEditor.createRatioItem(9, 16));

	radioGroup.addMenuItems(collageEditor.getApplicationContext(), items,true);

	collageEditor.showControlMenu(ratioView);
    }
}
