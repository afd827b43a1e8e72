/*
 * When a grid item is tapped, stores that template in AppState.selectedTemplate, sets RESULT_OK
 * and finishes the picker. The choice travels only through that static field, because setResult is
 * given no data Intent.
 */
package com.evverix.collage.maker;

import android.app.Activity;
import android.view.View;
import android.widget.AdapterView;

import com.evverix.collage.maker.models.AppState;

class TemplatePickerItemClickListener implements AdapterView.OnItemClickListener {
    final TemplatePickerActivity activity;

    TemplatePickerItemClickListener(TemplatePickerActivity activity) {
        this.activity = activity;
    }

    public void onItemClick(AdapterView<?> parent, View v, int position, long id) {
        // position indexes the same templates list the grid adapter reads, so the tapped cell and
        // the stored template match.
        AppState.selectedTemplate = this.activity.templates.get(position);
        this.activity.setResult(Activity.RESULT_OK);
        this.activity.finish();
    }
}
