/*
 * Shows the shared AppState book list in a grid and only exits when Back is pressed a second time
 * while exitPressed is still set.
 */
package com.evverix.collage.maker;

import android.os.Bundle;
import android.os.Handler;
import android.widget.GridView;
import android.widget.Toast;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.ProjectMetadata;
import com.evverix.collage.maker.utils.ActivityHelper;

import java.util.ArrayList;

public class CollageBookPickerActivity extends BaseSherlockActivity {
	
	ArrayList<ProjectMetadata> books;
	Boolean exitPressed = false;
	
	@Override
	public void onBackPressed() {
		if (exitPressed) {
			finish(); // finish activity
		} else {
			Toast.makeText(this, "Press Back again to Exit.", Toast.LENGTH_SHORT).show();
			exitPressed = true;
			// The runnable is scheduled 3000 ms ahead on this thread's Handler; a second press
			// before exitPressed is cleared finishes the activity.
			new Handler().postDelayed(new ResetFlagRunnable(this), 3000);
		}
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		setContentView(R.layout.layout_collage_book_picker);
		
		loadBooks();
		
		// Held in static AppState rather than a field, so it outlives this instance and is
		// replaced by every onCreate.
		AppState.bookListAdapter = new CollageBookAdapter(this, this);
		GridView list = (GridView) findViewById(R.id.collage_books_grid);
        list.setAdapter(AppState.bookListAdapter);
        list.setOnItemClickListener(new CollageBookItemClickListener(this));
	}
	
	private void loadBooks() {
		// Copies the reference only, so books and AppState.books are the same list.
		this.books = AppState.books;
	}
	
	@Override
    protected void onStart() {
        super.onStart();
        // Runs on every onStart, with prepare called before start.
        ActivityHelper.prepare(this);
        ActivityHelper.start(this);
    }

}
