/*
 * Opens the editor for the tapped row of the book picker and passes the book's list index as the
 * "index" extra.
 */
package com.evverix.collage.maker;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.evverix.collage.maker.models.ProjectMetadata;

class CollageBookItemClickListener implements AdapterView.OnItemClickListener {
    final CollageBookPickerActivity activity;

    CollageBookItemClickListener(CollageBookPickerActivity collageBookPickerActivity) {
        this.activity = collageBookPickerActivity;
    }

    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows are offset by one for the new-book entry. Row 3 opens books[2] with index 2, while
        // row 0 starts a new book with index -1.
        if (position > 0) {
            ProjectMetadata metadata = this.activity.books.get(position - 1);
            Intent intent = new Intent(this.activity.getApplicationContext(), CollageBookEditorActivity.class);
            intent.putExtra("index", position - 1);
            this.activity.startActivity(intent);
        } else {
            Intent newBookIntent = new Intent(this.activity.getApplicationContext(), CollageBookEditorActivity.class);
            newBookIntent.putExtra("index", -1);
            this.activity.startActivity(newBookIntent);
        }

    }
}
