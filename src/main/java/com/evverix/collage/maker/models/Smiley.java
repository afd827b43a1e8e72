/*
 * Represents one sticker image in the assets "smileys/" folder. It loads and caches a full bitmap
 * and an 80-pixel thumbnail on demand. The thumbnail reads the asset twice, first for its size and
 * then to decode it at a reduced sample size. The measured size is saved as width and height, so
 * getWidth and getHeight return 0 until getThumbnail has run.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.io.IOException;
import java.io.InputStream;

public class Smiley {
	private String fileName;
    private String name;
    private Bitmap bitmap, thumbnail;
    private int width, height;

    public Smiley(String fileName, String name) {
		this.fileName = fileName;
		this.name = name;
	}
    
    public Smiley() {
	}
    
    public Bitmap getThumbnail(Context context) {
        if (thumbnail != null) {
        	return thumbnail;
        }

        AssetManager assetManager = context.getAssets();
        
        int w, h, THUMB_SIZE = 80;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        
        try {
            InputStream istr1 = assetManager.open("smileys/" + fileName);
            BitmapFactory.decodeStream(istr1, null, options);
            istr1.close();
            // Saves the full asset size, not the thumbnail size.
            this.width = w = options.outWidth;
            this.height = h = options.outHeight;
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }
        // For a 60x120 asset, the taller side becomes 80 and w becomes 60*80/120 = 40, giving a
        // 40x80 target for the sample-size calculation.
        if (w > h) {
            h = (h*THUMB_SIZE)/w;
            w = THUMB_SIZE;
        } else {
            w = (w*THUMB_SIZE)/h;
            h = THUMB_SIZE;
        }
        options.inSampleSize = com.evverix.collage.maker.utils.BitmapFiles.calculateInSampleSize(options, w, h);

        options.inJustDecodeBounds = false;
        try {
            InputStream istr1 = assetManager.open("smileys/" + fileName);
            thumbnail = BitmapFactory.decodeStream(istr1, null, options);
            istr1.close();
        } catch (IOException e) {
            e.printStackTrace();
        }
        if (thumbnail == null) {
            return null;
        }
        
        return thumbnail;
    }

    /**
     * Decodes the asset at full size and keeps it for later calls. It returns null without caching
     * when opening fails, and a null decode also leaves bitmap unset, so the next call retries.
     */
    public Bitmap loadBitmap(Context context) {
        if (bitmap != null) {
        	return bitmap;
        }

        AssetManager assetManager = context.getAssets();
        
        try {
            InputStream istr1 = assetManager.open("smileys/" + fileName);
            bitmap = BitmapFactory.decodeStream(istr1);
            istr1.close();
        } catch (IOException e) {
            e.printStackTrace();
            return null;
        }

        return bitmap;
    }

	public String getFileName() {
		return fileName;
	}
    
	public String getName() {
		return name;
	}

	public int getWidth() {
		return width;
	}

	public int getHeight() {
		return height;
	}

}
