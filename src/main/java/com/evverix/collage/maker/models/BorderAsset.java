/*
 * Wraps one image in the assets "borders/" folder. It gives either a full-size Drawable, decoded
 * again on each call, or an 80-pixel thumbnail that is decoded once and then cached. The thumbnail
 * path reads the asset twice: first to learn its size, then to decode it at a sample size based on
 * that size.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;

import com.evverix.collage.maker.utils.BitmapFiles;

import java.io.IOException;
import java.io.InputStream;

public class BorderAsset {
	private String fileName;
	/**
	 * Holds the thumbnail once it has been decoded. It stays null after a failed decode, so the
	 * next getThumbnail call tries again.
	 */
	private Bitmap cachedBitmap;

	public BorderAsset(String fileName) {
		this.fileName = fileName;
	}
	
	/**
	 * Returns null when the asset cannot be opened or read. The bitmap is not kept, so every call
	 * decodes the file anew.
	 */
	public Drawable loadDrawable(Context context) {
		AssetManager assetManager = context.getAssets();
        InputStream istr;
        Bitmap bitmap;
        BitmapDrawable drawable = null;
		try {
			istr = assetManager.open("borders/" + fileName);
			bitmap = BitmapFactory.decodeStream(istr);
			istr.close();
	        drawable = new BitmapDrawable(context.getResources(), bitmap);
		} catch (IOException e) {
			e.printStackTrace();
		}
        
        return drawable;
	}

	public String getFileName() {
		return fileName;
	}

	public Bitmap getThumbnail(Context context) {
		if (cachedBitmap != null) {
			return cachedBitmap;
		}
		
		AssetManager assetManager = context.getAssets();
        int w, h, THUMB_SIZE = 80;

        BitmapFactory.Options options = new BitmapFactory.Options();
        // With inJustDecodeBounds set, decodeStream only fills in outWidth and outHeight, so the
        // full image is not held in memory. This stream is then used up, which is why a second
        // stream is opened below.
        options.inJustDecodeBounds = true;
        try {
            InputStream istr1 = assetManager.open("borders/" + fileName);
            BitmapFactory.decodeStream(istr1, null, options);
            istr1.close();
            w = options.outWidth;
            h = options.outHeight;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // Scales the longer side to THUMB_SIZE and the other side in proportion, using integer
        // division. For a 400x200 asset, h becomes 200*80/400 = 40 and w becomes 80, and that
        // 80x40 target goes to BitmapFiles.calculateInSampleSize.
        if (w > h) {
            h = (h*THUMB_SIZE)/w;
            w = THUMB_SIZE;
        } else {
            w = (w*THUMB_SIZE)/h;
            h = THUMB_SIZE;
        }
        options.inSampleSize = BitmapFiles.calculateInSampleSize(options, w, h);

        options.inJustDecodeBounds = false;
        try {
            InputStream istr1 = assetManager.open("borders/" + fileName);
             cachedBitmap = BitmapFactory.decodeStream(istr1, null, options);
             istr1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (cachedBitmap == null) {
            return null;
        }
        
        return cachedBitmap;
	}
}
