package com.evverix.collage.maker.models;

/**
 * Class holds default values for collage-related settings
 * within the application.
 */
public class CollageDefaults {
	/** Largest text size a text sticker can grow to */
	public static float maxTextSize = 100;
	/** Smallest text size a text sticker can shrink to */
	public static float minTextSize = 4;
}
