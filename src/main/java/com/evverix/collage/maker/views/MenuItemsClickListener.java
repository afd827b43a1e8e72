package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;

import java.util.ArrayList;

/**
 * Swaps the menu for the clicked item's sub-items, with a Back item at the front.
 */
class MenuItemsClickListener implements View.OnClickListener
{
	final MenuItemsRadioGroup group;

	MenuItemsClickListener(MenuItemsRadioGroup menuitemsradiogroup)
	{
		group = menuitemsradiogroup;
	}

	@Override
	public void onClick(View view)
	{

		// The clicked view must be a MageMenuRadioButton.
		MenuEntry menuitem = ((MageMenuRadioButton) view).getMenuItem();
		ArrayList<MenuEntry> menuitems = menuitem.getChildren();

		// The Back item remembers the current items so it can bring them back.
		MenuBackClickListener menubackclicklistener = new MenuBackClickListener(this);

		MenuEntry menuitem1 = new MenuEntry(
				"Back", group.getResources().getDrawable(
				R.drawable.ic_go_back),
				menubackclicklistener
		);
		ArrayList<MenuEntry> menuitems2 = new ArrayList<>();
		int j = 0;
		// First collects every current button's item in order; once all are collected, it builds
		// the new menu and returns.
		do
		{
			if (j >= group.getChildCount())
			{
				// Sets the saved items on the Back item so Back can restore this exact menu.
				menuitem1.setParents(menuitems2);
				ArrayList<MenuEntry> menuitems1 = new ArrayList<>();
				// Back always comes first, then the sub-items in their own order.
				menuitems1.add(menuitem1);
				for (MenuEntry menuItem : menuitems)
				{
					menuitems1.add(menuItem);
				}
				((CollageBookEditorActivity) group.context).showMenu(menuitems1, true);
				return;
			}
			menuitems2.add(((MageMenuRadioButton)group.getChildAt(j)).getMenuItem());
			j++;
		} while (true);

	}
}
