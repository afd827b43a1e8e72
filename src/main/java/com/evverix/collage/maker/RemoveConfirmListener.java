/*
 * On confirmation, clears the activity's collage reference and removes every view from the collage
 * layout. It then shows the activity's menuItems, passing true as the second argument.
 */
package com.evverix.collage.maker;

import android.content.DialogInterface;

class RemoveConfirmListener implements DialogInterface.OnClickListener {
    final RemoveCollageClickListener parentListener;

    RemoveConfirmListener(RemoveCollageClickListener parentListener) {
        this.parentListener = parentListener;
    }

    public void onClick(DialogInterface dialog, int which) {
        this.parentListener.activity.collage = null;
        this.parentListener.activity.collageLayout.removeAllViews();

        this.parentListener.activity.showMenu(this.parentListener.activity.menuItems, true);
    }
}
