/*
 * Shows in a grid the templates whose getPieceCount() equals the launching intent's "images_count"
 * extra. Matches are copied into the templates field in AppState.templates order, and taps are
 * handled by TemplatePickerItemClickListener.
 */
package com.evverix.collage.maker;

import android.os.Bundle;
import android.widget.GridView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Template;

import java.util.ArrayList;

public class TemplatePickerActivity extends BaseSherlockActivity {
    ArrayList<Template> templates;

    @Override
	public void onCreate(Bundle sis) {
	    super.onCreate(sis);

	    setContentView(R.layout.layout_template_picker);
	    templates = new ArrayList<Template>();

	    Bundle params = getIntent().getExtras();
	    // The intent must carry extras or params is null; an absent key reads as 0, which matches
	    // only templates reporting zero pieces.
	    int picCount = params.getInt("images_count");
	    
	    for(Template template:AppState.templates){
	    	if(template.getPieceCount() == picCount){
	    		templates.add(template);
	    	}
	    }

	    TemplateGridAdapter adapter = new TemplateGridAdapter(this,getApplicationContext());
	    GridView gridView = (GridView) findViewById(R.id.templates_grid);
	    gridView.setAdapter(adapter);
	    gridView.setOnItemClickListener(new TemplatePickerItemClickListener(this));
	}
}
