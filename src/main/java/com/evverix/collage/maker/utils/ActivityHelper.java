package com.evverix.collage.maker.utils;

import android.app.Activity;
import android.content.Context;

/**
 * Session hook that the book list calls from onStart, first prepare(activity) and then
 * start(activity): the shape of an analytics session ("set the context, then mark the activity
 * started"). The project holds nothing more about it and nothing reads what it records, so it
 * only keeps the application context and the name of the screen that started last.
 */
public class ActivityHelper {
	/**
	 * The application context is kept rather than the activity, so this static field does not hold
	 * an activity alive.
	 */
	private static Context context;
	private static String currentScreen;

	public static void prepare(Activity activity) {
		context = activity.getApplicationContext();
	}

	public static void start(Activity activity) {
		// Each start overwrites this. Only the class's simple name is kept.
		currentScreen = activity.getClass().getSimpleName();
	}
}
