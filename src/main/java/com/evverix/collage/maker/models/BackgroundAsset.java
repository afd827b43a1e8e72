package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Shader;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import java.io.IOException;
import java.io.InputStream;

/**
 * An asset class corresponding to a particular
 * file from the assets folder. 
 */
public class BackgroundAsset {
	// Cached drawable loaded from the asset file
	private BitmapDrawable cachedDrawable;
	private String assetPath;
	/**
	 * Instantiate a background asset from data.
	 * @param assetPath
	 */
	public BackgroundAsset(String assetPath){
		this.assetPath = assetPath;
	}
	/**
	 * Load a drawable in its entirety from the original file
	 * @param context
	 * @return
	 */
	public Drawable loadDrawable(Context context){
		BitmapDrawable d = null;
		
		if(cachedDrawable != null){
			d = cachedDrawable;
		}else{
			try {
				// Attempt to create an input stream from the assets source
				InputStream is = context.getAssets().open("backgrounds/" + this.assetPath);
				Bitmap bm = BitmapFactory.decodeStream(is);
				is.close();
				d = new BitmapDrawable(context.getResources(), bm);
				d.setTileModeX(Shader.TileMode.REPEAT);
				d.setTileModeY(Shader.TileMode.REPEAT);
				cachedDrawable = d;
			} catch (IOException e) {
				// On failure null is returned and nothing is cached, so the next call tries again.
				e.printStackTrace();
			}
		}
		
		return d;
	}
	/**
	 * Get the original (correctly-formatted) 
	 * asset path relative to /backgrounds. 
	 * @return The internal assets path.
	 */
	public String getAssetPath() {
		return assetPath;
	}
	/**
	 * Get the bitmap corresponding to a drawable.
	 */
	public Bitmap getBitmap(Context context){
		if(cachedDrawable == null){
			loadDrawable(context);
		}
		
		// If loading failed, cachedDrawable is still null and this throws NullPointerException.
		return cachedDrawable.getBitmap();
	}
}
