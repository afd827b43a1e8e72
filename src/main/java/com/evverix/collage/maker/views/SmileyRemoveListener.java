package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Hides the control menu and then removes the smiley image view.
 */
class SmileyRemoveListener implements OnClickListener {
    final MageSmileyImageView view;

    SmileyRemoveListener(MageSmileyImageView view) {
      this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
      // The view's context must be a CollageBookEditorActivity or this cast throws.
      final CollageBookEditorActivity  editorActivity = (CollageBookEditorActivity) view.getContext();
      editorActivity.hideControlMenu();
      view.remove();
    }
}
