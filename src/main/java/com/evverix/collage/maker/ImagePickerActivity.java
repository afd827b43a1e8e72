/*
 * Lets the user choose up to maxImages pictures. Action bar tabs are kept in step with a ViewPager
 * of sections, and a horizontal list shows the current selection. onCreate runs queryImages once
 * to load every external-storage image into the static galleryImages, newest first. The selection
 * lives in selectedPictures behind the static adapter. OK publishes it to AppState.pictures with
 * RESULT_OK, and Cancel sets AppState.pictures to null.
 */
package com.evverix.collage.maker;

import android.app.ActionBar;
import android.app.ActionBar.Tab;
import android.app.FragmentTransaction;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.provider.MediaStore.Images;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.Picture;
import com.meetme.android.horizontallistview.HorizontalListView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class ImagePickerActivity extends FragmentActivity implements ActionBar.TabListener {

	/**
	 * Static, and rebuilt each time onCreate runs.
	 */
	static DisplayImageOptions displayOptions;
	protected static ImageLoader imageLoader = ImageLoader.getInstance();
	
	SectionPagerAdapter pagerAdapter;
	ViewPager pager; 

	/**
	 * Static, and overwritten by each onCreate with the full, unfiltered query result.
	 */
	static List<Picture> galleryImages;
	/**
	 * Wraps selectedPictures, so its count is the number of selected pictures.
	 */
	public static StoragePictureAdapter adapter;
	
	/**
	 * Used when the caller passes no "maxImages" extra.
	 */
	private int maxImages = 4;
	private TextView countText;
	private ArrayList<Picture> selectedPictures = new ArrayList<Picture>();
	
	/**
	 * Built in a field initializer, so it already holds this activity when onCreate attaches it to
	 * the list.
	 */
	AdapterView.OnItemClickListener itemClickListener = new PictureItemClickListener(this);

	/**
	 * Returns a Picture per image path, ordered by DATE_ADDED descending, and keeps a row only
	 * when albumName is empty or equals the row's bucket display name exactly. For example, ""
	 * keeps every row, and "Camera" keeps only rows whose bucket is "Camera".
	 */
	public List<Picture> queryImages(String albumName) {
		List<Picture> pictures = new ArrayList<Picture>();
        String[] projection = new String[] { 
        		Images.Media._ID,
        		Images.Media.BUCKET_DISPLAY_NAME,
        		Images.Media.DATE_TAKEN, 
        		Images.Media.DATA
        };
        // An empty selection adds no WHERE filter; the album match happens in Java below.
        String selection = "";
        String order = Images.Media.DATE_ADDED + " DESC";

        // managedQuery ties the cursor to the activity's lifecycle, so it is not closed here.
        Cursor imageCursor = managedQuery(Images.Media.EXTERNAL_CONTENT_URI, projection,
                selection, null, order);

        Log.i("ListingImages", " query count=" + imageCursor.getCount());

        // On an empty result moveToFirst is false and an empty list is returned.
        if (imageCursor.moveToFirst()) {
            String bucket;
            String imageFilePath;
            String date_taken;
            String id;
            int bucketColumn = imageCursor.getColumnIndex(Images.Media.BUCKET_DISPLAY_NAME);
            int date_takenColumn = imageCursor.getColumnIndex(Images.Media.DATE_TAKEN);
            int idColumn = imageCursor.getColumnIndex(Images.Media._ID);
            int dataColumn = imageCursor.getColumnIndex(Images.Media.DATA);
            do {
                bucket = imageCursor.getString(bucketColumn);
                // The date and id are read only for the log line.
                date_taken = imageCursor.getString(date_takenColumn);
                id = imageCursor.getString(idColumn);
                imageFilePath = imageCursor.getString(dataColumn);
                Log.i("ListingImages", " bucket=" + bucket
                    + "  date_taken=" + date_taken + " id=" + id
                    + " path=" + imageFilePath);
                if (albumName.length() == 0 || bucket.equals(albumName)) {
                	pictures.add(new Picture(imageFilePath));
                }
            } while (imageCursor.moveToNext());
        }
        
        return pictures;
    }
	
	public void updateCountText() {
    	// For example, three selected pictures with the default max give "3 images selected (4
    	// max)". This reads the static adapter, so call it only after onCreate has assigned it.
    	String countTxt = String.valueOf(adapter.getCount()) + " images selected (" + maxImages + " max)";
    	this.countText.setText(countTxt);
    }
    
    public int getMaxImages() {
		return this.maxImages;
    }
	
    public void onCancelClick(View view) {
    	setResult(RESULT_CANCELED);
    	AppState.pictures = null;
    	finish();
    }
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.layout_image_picker);
		countText = (TextView) findViewById(R.id.txtImagesCount);
		// Caches only in memory, applies EXIF orientation, and decodes as RGB_565, which uses half
		// the bytes per pixel of ARGB_8888.
		displayOptions = new DisplayImageOptions.Builder()
		.cacheInMemory(true)
		.cacheOnDisk(false)
		.considerExifParams(true)
		.bitmapConfig(Bitmap.Config.RGB_565)
		.build();
		
		Intent thisIntent = getIntent();
		// Keeps the default of 4 when the extra is missing.
		maxImages = thisIntent.getIntExtra("maxImages", maxImages);

		// Create the adapter that will return a fragment for each section.
    	pagerAdapter = new SectionPagerAdapter(getSupportFragmentManager());
    	
    	// Set up the action bar.
    	final ActionBar actionBar = getActionBar();
    	actionBar.setNavigationMode(ActionBar.NAVIGATION_MODE_TABS);
		
    	// Set up the ViewPager with the sections adapter.
    	pager = (ViewPager) findViewById(R.id.pager);
    	pager.setAdapter(pagerAdapter);
    	// This handles swipes; onTabSelected covers the other direction by moving the pager when a
    	// tab is chosen.
    	pager.setOnPageChangeListener(new ActionBarPageChangeListener(this, actionBar));
    	
    	// For each of the sections in the app, add a tab to the action bar.
    	for (int i=0; i<pagerAdapter.getCount(); i++) {
    		// Create a tab with text corresponding to the page title defined by the adapter.
    		// Also specify this Activity object, which implements the TabListener interface, as the
    		// callback (listener) for when this tab is selected.
    		actionBar.addTab(actionBar.newTab().setText(pagerAdapter.getPageTitle(i))
                            .setTabListener(this));
    	}

    	// List every image on external storage.
		galleryImages = queryImages("");

		// Adapter for the selected pictures.
		adapter = new StoragePictureAdapter(this, this, R.layout.item_storage_image, selectedPictures);

		final HorizontalListView horizontalListView = (HorizontalListView) findViewById(R.id.hlvImages);
		horizontalListView.setOnItemClickListener(itemClickListener);
		// This list shows the selected pictures, not the gallery, and taps on it go to
		// itemClickListener.
		horizontalListView.setAdapter(adapter);
		
		// Shows the starting count, normally 0 because the selection list begins empty.
		updateCountText();
	}
	
	public void onOKClick(View view) {
		// An empty selection finishes with RESULT_CANCELED and leaves AppState.pictures unchanged,
		// unlike onCancelClick, which sets it to null.
		if (selectedPictures != null && !selectedPictures.isEmpty()) {
			setResult(RESULT_OK);
			// Hands over the same list the adapter wraps, not a copy.
			AppState.pictures = selectedPictures;
			finish();
		} else {
			setResult(RESULT_CANCELED);
			finish();
		}
	}

	@Override
	public void onTabSelected(Tab tab, FragmentTransaction ft) {
		// When a tab is selected, update the ViewPager to select the corresponding section
    	pager.setCurrentItem(tab.getPosition());
	}

	/**
	 * Nothing is needed when a tab loses selection or is picked again.
	 */
	@Override
	public void onTabUnselected(Tab tab, FragmentTransaction ft) { }

	@Override
	public void onTabReselected(Tab tab, FragmentTransaction ft) { }
}
