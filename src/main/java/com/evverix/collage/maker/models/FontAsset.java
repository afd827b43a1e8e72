/*
 * Pairs a display name with a font path under the assets root. It creates the Typeface on the
 * first request and returns that same instance afterwards.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Typeface;

public class FontAsset {
	private String path;
	private Typeface typeface;
	private String name;

	public FontAsset(String name, String path) {
		this.path = path;
		this.name = name;
	}

    public Typeface getTypeface(Context context) {
    	if (typeface != null) {
    		return typeface;
    	}
    	
    	typeface = Typeface.createFromAsset(context.getAssets(), path);
    	return typeface;
	}

	public String getName() {
		return name;
	}

	public String getPath() {
		return path;
	}

}
