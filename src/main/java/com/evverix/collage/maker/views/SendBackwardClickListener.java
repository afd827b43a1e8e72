/*
 * Moves a free photo backward among the page's views by asking the editor to lower its container,
 * after closing any open control panel.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class SendBackwardClickListener implements View.OnClickListener {
    final MageImageView view;

    SendBackwardClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View btn) {
        CollageBookEditorActivity cbeditor = (CollageBookEditorActivity) this.view.getContext();
        cbeditor.hideControlMenu();
        // The MageLayout parent is passed, so the whole container moves, not just the image inside
        // it.
        cbeditor.lowerView((View) this.view.getParent());
    }
}
