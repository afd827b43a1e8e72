/*
 * Handles the Back entry of a submenu by showing again the entries stored as its parents, which
 * are the menu that was visible when the submenu opened.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.menu.MenuEntry;

class MenuBackClickListener implements View.OnClickListener {
    final MenuItemsClickListener owner;

    MenuBackClickListener(MenuItemsClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View view) {
        MenuEntry backItem = ((MageMenuRadioButton) view).getMenuItem();
        ((CollageBookEditorActivity) owner.group.context).showMenu(backItem.getParents(), true);
    }
}
