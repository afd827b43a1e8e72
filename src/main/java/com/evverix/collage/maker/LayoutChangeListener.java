/*
 * On click, starts the image picker for a result when the collage layout has no children.
 * Otherwise it shows a submenu of six entries. Each entry pairs a label and icon with one of the
 * listeners passed to the constructor, so this class holds no logic for those actions itself. The
 * menu is rebuilt on each click, loading its drawables again each time.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;

import com.evverix.collage.maker.menu.MenuEntry;

class LayoutChangeListener implements View.OnClickListener
{
    final CollageBookEditorActivity activity;
    private final View.OnClickListener hideListener;
    private final View.OnClickListener layoutListener;
    private final View.OnClickListener borderListener;
    private final View.OnClickListener cornerListener;
    private final View.OnClickListener removeListener;
    private final View.OnClickListener shuffleListener;

    /**
     * The six listeners are stored as given, with no null checks, and each is handed to its menu
     * entry on every click.
     */
    LayoutChangeListener(CollageBookEditorActivity activity, View.OnClickListener hideListener, View.OnClickListener layoutListener, View.OnClickListener borderListener, View.OnClickListener cornerListener, View.OnClickListener removeListener, View.OnClickListener shuffleListener)
    {
        this.activity = activity;
        this.hideListener = hideListener;
        this.layoutListener = layoutListener;
        this.borderListener = borderListener;
        this.cornerListener = cornerListener;
        this.removeListener = removeListener;
        this.shuffleListener = shuffleListener;
    }

    @Override
    public void onClick(View view)
    {
        // No images yet: open the picker instead of the layout menu
        if(activity.collageLayout.getChildCount() < 1) {
			Intent intent = new Intent(view.getContext(),ImagePickerActivity.class);
			// The picker is capped at 7 images, the most pieces a template has. Request code 4
			// must match the activity's result handling.
			intent.putExtra("maxImages", 7) ;
			activity.startActivityForResult(intent, 4);
		}
		else {
			// The order of the adds sets the order of the entries: Hide, Layout, Border, Corner,
			// Remove, Shuffle.
			java.util.ArrayList<MenuEntry> submenuItems = new java.util.ArrayList<MenuEntry>();
			submenuItems.add(new MenuEntry("Hide", activity.getResources().getDrawable(R.drawable.ic_hide_menu), hideListener));
			submenuItems.add(new MenuEntry("Layout", activity.getResources().getDrawable(R.drawable.ic_layout_change), layoutListener));
			submenuItems.add(new MenuEntry("Border", activity.getResources().getDrawable(R.drawable.ic_collage_inner_border), borderListener));
			submenuItems.add(new MenuEntry("Corner", activity.getResources().getDrawable(R.drawable.ic_corner_radius), cornerListener));
			submenuItems.add(new MenuEntry("Remove", activity.getResources().getDrawable(R.drawable.ic_remove), removeListener));
			submenuItems.add(new MenuEntry("Shuffle", activity.getResources().getDrawable(R.drawable.ic_layout_shuffle), shuffleListener));
			activity.showMenu(submenuItems, true);
		}
    }
}
