/*
 * Opens the add-text screen for a result, which comes back to the editor activity under request
 * code 6.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;

class TextListener implements View.OnClickListener
{
    final CollageBookEditorActivity activity;

    TextListener(CollageBookEditorActivity activity)
    {
        this.activity = activity;
    }

    @Override
    public void onClick(View view)
    {
        Intent intent = new Intent(view.getContext(), AddTextActivity.class);
        activity.startActivityForResult(intent, 6);
    }
}
