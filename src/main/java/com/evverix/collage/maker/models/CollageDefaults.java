package com.evverix.collage.maker.models;

/**
 * Class holds default values for collage-related settings
 * within the application.
 */
public class CollageDefaults {
	/** Default size of 100 */
	public static float defaultSize = 100;
	/** Default border of 4 */
	public static float defaultBorder = 4;
}
