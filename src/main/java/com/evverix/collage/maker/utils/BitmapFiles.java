package com.evverix.collage.maker.utils;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Environment;
import android.provider.MediaStore;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;

/**
 * File, media store and small geometry helpers. Files go to the "EvveRix" folder on external
 * storage.
 */
public class BitmapFiles {

	/**
	 * The largest power of two that still decodes the image at least reqW x reqH.
	 */
	public static int calculateInSampleSize(BitmapFactory.Options o, int reqW, int reqH) {
		// A very wide or tall image can give a required side of 0, which would never stop halving.
		reqW = Math.max(reqW, 1);
		reqH = Math.max(reqH, 1);
		int sampleSize = 1;
		// Example: a 4000x3000 image with a required size of 1000x700 gives 4, which decodes to
		// 1000x750. A factor of 8 would give 500 wide, which is too small.
		while (o.outWidth / (sampleSize * 2) >= reqW && o.outHeight / (sampleSize * 2) >= reqH) {
			sampleSize *= 2;
		}
		return sampleSize;
	}

	/**
	 * Absolute path of fileName inside the EvveRix folder, which is created if needed.
	 */
	public static String getFilePath(String fileName) {
		return new File(folder(), fileName).getAbsolutePath();
	}

	private static File folder() {
		File folder = new File(Environment.getExternalStorageDirectory(), "EvveRix");
		// Runs on every call. An existing folder is left as it is.
		folder.mkdirs();
		return folder;
	}

	/**
	 * Copies the asset at assetPath (relative to the assets folder) to destPath.
	 */
	public static void copyAsset(Context context, String assetPath, String destPath) {
		try (InputStream in = context.getAssets().open(assetPath);
				OutputStream out = new FileOutputStream(destPath)) {
			byte[] chunk = new byte[8192];
			int n;
			// Read errors are printed, not thrown, so the caller is not told that the copy
			// stopped.
			while ((n = in.read(chunk)) > 0) {
				out.write(chunk, 0, n);
			}
		} catch (IOException e) {
			e.printStackTrace();
		}
	}

	/**
	 * Adds a media store image row for a file in the EvveRix folder and returns the path the
	 * caller must write the image to.
	 *
	 * @param format 1 for JPEG, PNG otherwise
	 */
	public static String createMediaPath(ContentResolver resolver, String title, String description, int format) {
		// The title becomes the file name, so two calls with the same title and format return the
		// same path and add a second media row.
		String path = getFilePath(title + (format == 1 ? ".jpg" : ".png"));
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues(path, title, description, format));
		return path;
	}

	/**
	 * Registers an image file that is already written in the media store.
	 *
	 * @param format 1 for JPEG, PNG otherwise
	 */
	public static void addToMediaStore(ContentResolver resolver, String path, String title, String description, int format) {
		resolver.insert(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, imageValues(path, title, description, format));
	}

	private static ContentValues imageValues(String path, String title, String description, int format) {
		ContentValues values = new ContentValues();
		values.put(MediaStore.Images.Media.TITLE, title);
		values.put(MediaStore.Images.Media.DISPLAY_NAME, new File(path).getName());
		values.put(MediaStore.Images.Media.DESCRIPTION, description);
		values.put(MediaStore.Images.Media.MIME_TYPE, format == 1 ? "image/jpeg" : "image/png");
		values.put(MediaStore.Images.Media.DATA, path);
		return values;
	}

	/**
	 * Compresses the bitmap to a new temp file in the EvveRix folder and returns its absolute
	 * path. The caller deletes the file when done.
	 *
	 * @param format 1 for JPEG, PNG otherwise
	 * @param prefix start of the file name
	 */
	public static String saveBitmap(Bitmap bitmap, int format, String prefix) {
		try {
			// createTempFile puts a unique part between the prefix and the suffix, so calls do not
			// collide. The prefix needs at least three characters.
			File file = File.createTempFile(prefix, format == 1 ? ".jpg" : ".png", folder());
			try (OutputStream out = new FileOutputStream(file)) {
				// Quality 100 matters only for JPEG; PNG ignores it.
				bitmap.compress(format == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
			}
			return file.getAbsolutePath();
		} catch (IOException e) {
			e.printStackTrace();
			// Callers get null when the file cannot be made or written.
			return null;
		}
	}

	/**
	 * Same as {@link #saveBitmap(Bitmap, int, String)}.
	 */
	public static String saveToTempFile(Bitmap bitmap, int format, String prefix) {
		return saveBitmap(bitmap, format, prefix);
	}

	/**
	 * Distance between (x1, y1) and (x2, y2); note the x, x, y, y argument order.
	 */
	public static float distance(float x1, float x2, float y1, float y2) {
		// Example: distance(0, 3, 0, 4) is 5.
		return (float) Math.hypot(x2 - x1, y2 - y1);
	}

	/**
	 * The point at distance len from B on the bisector of the angle A-B-D, as {x, y}.
	 */
	public static float[] bisectorPoint(float ax, float ay, float bx, float by, float dx, float dy, float len) {
		float ab = distance(bx, ax, by, ay);
		float db = distance(bx, dx, by, dy);
		// Adding the unit vectors from B towards A and towards D gives the bisector direction. If
		// A or D equals B, or the angle is straight, a length is 0 and the result is NaN.
		float ux = (ax - bx) / ab + (dx - bx) / db;
		float uy = (ay - by) / ab + (dy - by) / db;
		float u = (float) Math.hypot(ux, uy);
		// Example: A (1, 0), B (0, 0), D (0, 1) and len √2 give (1, 1).
		return new float[] { bx + len * ux / u, by + len * uy / u };
	}
}
