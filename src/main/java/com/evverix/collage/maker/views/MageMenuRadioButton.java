/*
 * A RadioButton that also holds the MenuEntry it stands for, so code handling a checked button can
 * get the entry back; the entry stays null until setMenuItem is called.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.evverix.collage.maker.menu.MenuEntry;

/**
 * One button of a MenuItemsRadioGroup, remembering the menu item it shows.
 */
public class MageMenuRadioButton extends RadioButton {
	private MenuEntry menuItem;

	public MageMenuRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MageMenuRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MenuEntry getMenuItem() {
		return menuItem;
	}

	/**
	 * Only stores the reference; the button's text and icon are not changed here.
	 */
	public void setMenuItem(MenuEntry menuItem) {
		this.menuItem = menuItem;
	}
}
