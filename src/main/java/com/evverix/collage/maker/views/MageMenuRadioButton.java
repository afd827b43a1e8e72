package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RadioButton;

import com.evverix.collage.maker.menu.MenuItem2;

/**
 * One button of a MenuItemsRadioGroup, remembering the menu item it shows.
 */
public class MageMenuRadioButton extends RadioButton {
	private MenuItem2 menuItem;

	public MageMenuRadioButton(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MageMenuRadioButton(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MenuItem2 getMenuItem() {
		return menuItem;
	}

	public void setMenuItem(MenuItem2 menuItem) {
		this.menuItem = menuItem;
	}
}
