package com.evverix.collage.maker.views;

import android.content.Intent;
import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.AddTextActivity;
import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Opens AddTextActivity with the current text so the user can edit it.
 */
class TextEditActivityListener implements OnClickListener {
    final MageTextView view;

    TextEditActivityListener(MageTextView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        Intent intent = new Intent(editorActivity, AddTextActivity.class);
        // The "text" key must match the one AddTextActivity reads, or the editor opens empty.
        intent.putExtra("text", view.textObject.getText());
        // request code handled by the editor when the edited text comes back
        editorActivity.startActivityForResult(intent, 7);
    }
}
