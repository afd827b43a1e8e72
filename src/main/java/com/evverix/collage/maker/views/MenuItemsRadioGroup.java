/*
 * Lists menu entries as inflated buttons inside a radio group that slides in from the bottom. Each
 * entry becomes a MageMenuRadioButton showing its title and icon. Entries flagged selected get the
 * group's shared click listener and the others get their own listener. Visibility changes are
 * mirrored onto the parent container, and the end of the slide-out animation hides the group.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.RadioGroup;

import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;

import java.util.ArrayList;

public class MenuItemsRadioGroup extends RadioGroup implements
		Animation.AnimationListener {

	Context context;

	public MenuItemsRadioGroup(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		slideInAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_in_bottom);
		slideInAnimation.setAnimationListener(this);
		slideOutAnimation = AnimationUtils.loadAnimation(context,
				R.anim.slide_out_bottom);
		slideOutAnimation.setAnimationListener(this);
	}

	/**
	 * Assigned in the constructor. The group listens to both animations so onAnimationEnd can tell
	 * which one finished.
	 */
	private final Animation slideInAnimation;
	private final Animation slideOutAnimation;

	/**
	 * The group is made visible before animating, since a gone view would not show the slide-in.
	 */
	public void show() {
		this.setVisibility(VISIBLE);
		this.startAnimation(slideInAnimation);
	}

	/**
	 * One listener shared by every entry flagged selected.
	 */
	OnClickListener itemClickListener = new MenuItemsClickListener(this);

	/**
	 * Appends to the existing children without removing any. Inflating with attachToRoot false and
	 * then calling addView keeps the layout params from the item layout.
	 */
	public void addMenuItems(Context context,
			ArrayList<MenuEntry> menuItems, boolean moreOptions) {
		LayoutInflater inflater = LayoutInflater.from(context);

		for (MenuEntry menuItem : menuItems) {
			MageMenuRadioButton menuItemView = (MageMenuRadioButton) inflater.inflate(R.layout.layout_menu_item, this, false);
			menuItemView.setText(menuItem.getTitle());
			menuItemView.setMenuItem(menuItem);
			menuItemView.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
			if (menuItem.isSelected()) {
				menuItemView.setOnClickListener(itemClickListener);
			} else {
				menuItemView.setOnClickListener(menuItem.getListener());
			}
			addView(menuItemView);
		}
	}
	
	/**
	 * Same as addMenuItems, except that it inflates the effect item layout.
	 */
	public void addEffectItems(Context context,
			ArrayList<MenuEntry> menuItems, boolean moreOptions) {
		LayoutInflater inflater = LayoutInflater.from(context);

		for (MenuEntry menuItem : menuItems) {
			MageMenuRadioButton menuItemView = (MageMenuRadioButton) inflater.inflate(R.layout.effect_menu_item, this, false);
			menuItemView.setText(menuItem.getTitle());
			menuItemView.setMenuItem(menuItem);
			menuItemView.setCompoundDrawablesWithIntrinsicBounds(null, menuItem.getIcon(), null, null);
			if (menuItem.isSelected()) {
				menuItemView.setOnClickListener(itemClickListener);
			} else {
				menuItemView.setOnClickListener(menuItem.getListener());
			}
			addView(menuItemView);
		}
	}

	/**
	 * Also sets the parent's visibility, so hiding the group hides its container. Before the view
	 * is attached the parent is null and only the group changes.
	 */
	@Override
	public void setVisibility(int visibility) {
		View lv = ((View) getParent());
		if (lv != null)
			lv.setVisibility(visibility);
		super.setVisibility(visibility);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		// Only the slide-out hides the group when it finishes; the end of the slide-in does
		// nothing.
		if (animation == slideOutAnimation) {
			this.setVisibility(GONE);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}
}
