/*
 * Opens a submenu: collects the entries of all buttons now in the radio group, stores them on a
 * new Back entry, and shows Back followed by the tapped entry's children.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;

import java.util.ArrayList;

class MenuItemsClickListener implements View.OnClickListener
{
	final MenuItemsRadioGroup group;

	MenuItemsClickListener(MenuItemsRadioGroup group)
	{
		this.group = group;
	}

	@Override
	public void onClick(View view)
	{

		MenuEntry clickedItem = ((MageMenuRadioButton) view).getMenuItem();
		ArrayList<MenuEntry> children = clickedItem.getChildren();

		MenuBackClickListener backListener = new MenuBackClickListener(this);

		MenuEntry backItem = new MenuEntry(
				"Back", group.getResources().getDrawable(
				R.drawable.ic_go_back),
				backListener
		);
		ArrayList<MenuEntry> currentItems = new ArrayList<>();
		int j = 0;
		// Every child of the group must be a MageMenuRadioButton. With 3 buttons, j runs 0 to 2
		// collecting them; at j = 3 the submenu is shown, e.g. Back plus 2 children gives 3
		// entries.
		do
		{
			if (j >= group.getChildCount())
			{
				backItem.setParents(currentItems);
				ArrayList<MenuEntry> newItems = new ArrayList<>();
				newItems.add(backItem);
				for (MenuEntry menuItem : children)
				{
					newItems.add(menuItem);
				}
				((CollageBookEditorActivity) group.context).showMenu(newItems, true);
				return;
			}
			currentItems.add(((MageMenuRadioButton)group.getChildAt(j)).getMenuItem());
			j++;
		} while (true);

	}
}
