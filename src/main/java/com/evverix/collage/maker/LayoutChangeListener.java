package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;

import com.evverix.collage.maker.menu.MenuEntry;

/**
 * Toolbar click handler for the collage layout. With no images it opens the picker; otherwise it
 * shows the layout submenu.
 */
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
     * The six listeners are taken in menu order: hide, layout, border, corner, remove, shuffle.
     */
    LayoutChangeListener(CollageBookEditorActivity activity, View.OnClickListener onClickListener, View.OnClickListener onClickListener2, View.OnClickListener onClickListener3, View.OnClickListener onClickListener4, View.OnClickListener onClickListener5, View.OnClickListener onClickListener6)
    {
        this.activity = activity;
        hideListener = onClickListener;
        layoutListener = onClickListener2;
        borderListener = onClickListener3;
        cornerListener = onClickListener4;
        removeListener = onClickListener5;
        shuffleListener = onClickListener6;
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
			// Menu entries appear in the order they are added here.
			java.util.ArrayList<MenuEntry> arraylist = new java.util.ArrayList<MenuEntry>();
			arraylist.add(new MenuEntry("Hide", activity.getResources().getDrawable(R.drawable.ic_hide_menu), hideListener));
			arraylist.add(new MenuEntry("Layout", activity.getResources().getDrawable(R.drawable.ic_layout_change), layoutListener));
			arraylist.add(new MenuEntry("Border", activity.getResources().getDrawable(R.drawable.ic_collage_inner_border), borderListener));
			arraylist.add(new MenuEntry("Corner", activity.getResources().getDrawable(R.drawable.ic_corner_radius), cornerListener));
			arraylist.add(new MenuEntry("Remove", activity.getResources().getDrawable(R.drawable.ic_remove), removeListener));
			arraylist.add(new MenuEntry("Shuffle", activity.getResources().getDrawable(R.drawable.ic_layout_shuffle), shuffleListener));
			activity.showMenu(arraylist, true);
		}
    }
}
