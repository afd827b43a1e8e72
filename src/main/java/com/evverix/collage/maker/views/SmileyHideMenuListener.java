package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Clears focus in the editor; unlike the other smiley handlers it does not hide the control menu.
 */
class SmileyHideMenuListener implements OnClickListener {
    /**
     * Used only for its context.
     */
    final MageSmileyImageView view;

    /**
     * Stores the smiley view whose context is used in onClick.
     */
    SmileyHideMenuListener(MageSmileyImageView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        ((CollageBookEditorActivity)view.getContext()).clearFocus();
    }
}
