package com.evverix.collage.maker.models;

import android.graphics.Bitmap;
import android.view.MotionEvent;

import com.evverix.collage.maker.CollageBookAdapter;

import java.util.ArrayList;

/**
 * This class represents the current state of the application. 
 *
 */
public class AppState {
	// List of collage templates
	public static ArrayList<Template> templates;
	// List of pictures
	public static ArrayList<Picture> pictures;
	
	// List of usable layer patterns
	public static ArrayList<BackgroundPack> layers;
	public static ArrayList<BorderPack> backgrounds;
	public static ArrayList<SmileyCategory> frames;
	public static ArrayList<ProjectMetadata> filters;
	public static ArrayList<FontAsset> stickers;
	
	// The selected collage template.
	public static Template selectedTemplate;
	
	public static CollageBookAdapter appSettings;
	
	// A last recorded touch event
	public static MotionEvent lastTouchEvent;
	
	// Is the current user editing?
	public static boolean isEditing = false;
	
	public static Bitmap previewBitmap;
	public static Bitmap canvasBitmap;
}
