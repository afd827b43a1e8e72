/*
 * Lets the user edit a text received in the "text" extra, with done and cancel buttons in a custom
 * action bar view. finish() returns the text field, not the EditText contents, together with
 * resultCode, so that field must be updated before finishing for an edit to reach the caller.
 */
package com.evverix.collage.maker;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;

public class AddTextActivity extends BaseSherlockActivity {

	String text = "";
	/**
	 * Stays RESULT_CANCELED unless it is changed before finish() runs.
	 */
	int resultCode = RESULT_CANCELED;
	
	@Override
	public void finish() {
		Intent data = new Intent();
		// The "text" extra is always present, even when the result is RESULT_CANCELED.
		data.putExtra("text", text);
		setResult(resultCode, data);
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_add_text);
		
		LayoutInflater inflater = (LayoutInflater) getSupportActionBar().
				getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.actionbar_custom_view_done_cancel, null);
		
		final ActionBar actionBar = getActionBar();
		// The mask covers three flags and only DISPLAY_SHOW_CUSTOM is set, so the home icon and
		// title are hidden.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
				ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
		view.findViewById(R.id.actionbar_done).setOnClickListener(new AddTextConfirmListener(this));
        view.findViewById(R.id.actionbar_cancel).setOnClickListener(new CloseTextClickListener(this));
        
		Intent thisIntent = getIntent();
		// This is null when the caller sets no extra, and finish() then returns null.
		text = thisIntent.getStringExtra("text");
		EditText textField = (EditText) this.findViewById(R.id.textField);
		textField.setText(text);
	}
}
