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
	
	// Background, border and smiley packs, the saved books and the fonts
	public static ArrayList<BackgroundPack> backgroundPacks;
	public static ArrayList<BorderPack> borderPacks;
	public static ArrayList<SmileyCategory> smileyCategories;
	public static ArrayList<ProjectMetadata> books;
	public static ArrayList<FontAsset> fonts;
	
	// The selected collage template.
	public static Template selectedTemplate;
	
	public static CollageBookAdapter bookListAdapter;
	
	// A last recorded touch event
	public static MotionEvent lastTouchEvent;
	
	// Is the current user editing?
	public static boolean isEditing = false;
	
	public static Bitmap previewBitmap;
	public static Bitmap croppedBitmap;
}
