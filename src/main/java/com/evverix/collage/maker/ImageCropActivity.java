/*
 * Shows AppState.previewBitmap in a crop view with a 10:10 aspect ratio and done and cancel
 * buttons in a custom action bar view. The done listener gets the crop view, while finish()
 * reports only resultCode in an empty Intent. The ratio values are written to the saved state and
 * read back when the activity is recreated.
 */
package com.evverix.collage.maker;

import android.app.ActionBar;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import com.edmodo.cropper.CropImageView;
import com.evverix.collage.maker.models.AppState;

public class ImageCropActivity extends BaseSherlockActivity {
	
	private static final String ASPECT_RATIO_X = "ASPECT_RATIO_X";
    private static final String ASPECT_RATIO_Y = "ASPECT_RATIO_Y";
    
    /**
     * Passed to setAspectRatio in onCreate; the equal values give a 1:1 ratio.
     */
    private int aspectRatioX = 10;
    private int aspectRatioY = 10;
    Bitmap bitmap;
    
    int resultCode = RESULT_CANCELED;
	
	@Override
	public void finish() {
		Intent data = new Intent();
		// No extras are added, and resultCode stays RESULT_CANCELED unless it is changed before
		// finishing.
		setResult(resultCode, data);
		super.finish();
	}
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_crop);
		
		LayoutInflater inflater = (LayoutInflater) getSupportActionBar().
				getThemedContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
		View view = inflater.inflate(R.layout.actionbar_custom_view_done_cancel, null);
		
		final ActionBar actionBar = getActionBar();
		// Only the custom view stays visible; the home icon and title are cleared by the mask.
		actionBar.setDisplayOptions(ActionBar.DISPLAY_SHOW_CUSTOM,
				ActionBar.DISPLAY_SHOW_CUSTOM | ActionBar.DISPLAY_SHOW_HOME | ActionBar.DISPLAY_SHOW_TITLE);
		actionBar.setCustomView(view, new ActionBar.LayoutParams(
				ActionBar.LayoutParams.MATCH_PARENT, ActionBar.LayoutParams.MATCH_PARENT));
        
		final CropImageView cropImageView = (CropImageView) findViewById(R.id.CropImageView);
        cropImageView.setAspectRatio(aspectRatioX, aspectRatioY);
        // Reads the shared static bitmap, so AppState.previewBitmap must be set before this
        // activity is created.
        cropImageView.setImageBitmap(AppState.previewBitmap);
        
        // Both listeners get this activity; only the done listener also gets the crop view.
        view.findViewById(R.id.actionbar_done).setOnClickListener(new CropConfirmClickListener(this, cropImageView));
        view.findViewById(R.id.actionbar_cancel).setOnClickListener(new CropCancelClickListener(this));
	}
	
	@Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The keys are the constants' own names, and getInt returns 0 for a key that is absent.
        outState.putInt(ASPECT_RATIO_X, aspectRatioX);
        outState.putInt(ASPECT_RATIO_Y, aspectRatioY);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        aspectRatioX = savedInstanceState.getInt(ASPECT_RATIO_X);
        aspectRatioY = savedInstanceState.getInt(ASPECT_RATIO_Y);
    }
}
