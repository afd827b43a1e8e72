/*
 * Handles the confirm click for AddTextActivity: it reads the textField entry into the activity's
 * text, sets resultCode to RESULT_OK and finishes the activity.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;

class AddTextConfirmListener implements View.OnClickListener {
    final AddTextActivity activity;

    AddTextConfirmListener(AddTextActivity activity){
	this.activity = activity;
    }

    @Override
    public void onClick(View view) {
	EditText edit = (EditText) activity.findViewById(R.id.textField);
	
	activity.text = edit.getText().toString();
	activity.resultCode = Activity.RESULT_OK;

	activity.finish();
    }
}
