package com.evverix.collage.maker.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapShader;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.Shader;

import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.nio.ByteBuffer;
import java.util.Collections;
import java.util.IdentityHashMap;
import java.util.Map;

/**
 * Export page drawing, blur and corner geometry. A page is a direct buffer of RGBA
 * pixels (the ARGB_8888 bitmap layout); each drawing call copies it into a bitmap, draws with a
 * Canvas and copies the pixels back.
 */
public class PhotoProcessing {
	// Width and height of each live page, keyed by the buffer itself.
	private static final Map<ByteBuffer, int[]> sizes = Collections.synchronizedMap(new IdentityHashMap<ByteBuffer, int[]>());

	/**
	 * Allocates a transparent page of w x h pixels.
	 */
	public static ByteBuffer newBM(int w, int h) {
		// Four bytes per pixel. Example: a 1000x800 page takes 3,200,000 bytes.
		ByteBuffer page = ByteBuffer.allocateDirect(w * h * 4);
		// The key is the buffer's identity because ByteBuffer equality and hash follow its
		// remaining content, which changes with every draw.
		sizes.put(page, new int[] { w, h });
		return page;
	}

	/**
	 * Forgets the page; its memory goes with the last reference.
	 */
	public static void freeBM(ByteBuffer page) {
		// After this call, any drawing call on the page fails in toBitmap, because the size lookup
		// returns null.
		sizes.remove(page);
	}

	/**
	 * Fills the page with an opaque colour.
	 */
	public static void fillBackgroundBM(ByteBuffer page, int r, int g, int b) {
		Bitmap bm = toBitmap(page);
		// eraseColor replaces every pixel, alpha included, so earlier content is lost.
		bm.eraseColor(Color.rgb(r, g, b));
		store(page, bm);
	}

	/**
	 * Tiles the image file over the page, as the editor's repeating background does.
	 *
	 * @param fmt 1 for JPEG, 2 for PNG; the decoder finds the type by itself
	 */
	public static void fillPatternBM(ByteBuffer page, String imgPath, int fmt) {
		Bitmap src = decode(imgPath);
		// An unreadable file leaves the page unchanged.
		if (src == null) return;
		Bitmap bm = toBitmap(page);
		Paint paint = new Paint();
		paint.setShader(new BitmapShader(src, Shader.TileMode.REPEAT, Shader.TileMode.REPEAT));
		new Canvas(bm).drawPaint(paint);
		store(page, bm);
	}

	/**
	 * Stretches the image file over the whole page and draws it on top of what is there.
	 *
	 * @param fmt 1 for JPEG, 2 for PNG; the decoder finds the type by itself
	 */
	public static void fillFrameBM(ByteBuffer page, String imgPath, int fmt) {
		Bitmap src = decode(imgPath);
		if (src == null) return;
		Bitmap bm = toBitmap(page);
		new Canvas(bm).drawBitmap(src, null,
				new Rect(0, 0, bm.getWidth(), bm.getHeight()), new Paint(Paint.FILTER_BITMAP_FLAG));
		store(page, bm);
	}

	/**
	 * Draws the image file with its unrotated top-left corner at (left, top), turned by
	 * rotationDeg clockwise about its own centre (like View.setRotation) and faded by alpha/255.
	 * Whatever falls outside the page is cut off.
	 */
	public static void drawFileBM(ByteBuffer page, String pngPath, int left, int top, int alpha, float rotationDeg) {
		Bitmap src = decode(pngPath);
		if (src == null) return;
		Bitmap bm = toBitmap(page);
		Canvas canvas = new Canvas(bm);
		// Example: a 100x60 image at (10, 20) turns about (60, 50).
		canvas.rotate(rotationDeg, left + src.getWidth() / 2f, top + src.getHeight() / 2f);
		Paint paint = new Paint(Paint.FILTER_BITMAP_FLAG | Paint.ANTI_ALIAS_FLAG);
		paint.setAlpha(alpha);
		canvas.drawBitmap(src, left, top, paint);
		// The page bitmap is recycled in store; this one only here.
		src.recycle();
		store(page, bm);
	}

	/**
	 * Encodes the page to path.
	 *
	 * @param fmt 1 for JPEG, PNG otherwise
	 */
	public static void saveBM(ByteBuffer page, String path, int fmt) {
		Bitmap bm = toBitmap(page);
		try (OutputStream out = new FileOutputStream(path)) {
			// JPEG drops the alpha channel. PNG ignores the quality of 100.
			bm.compress(fmt == 1 ? Bitmap.CompressFormat.JPEG : Bitmap.CompressFormat.PNG, 100, out);
		} catch (IOException e) {
			e.printStackTrace();
		}
		// Recycled whether or not the write succeeded.
		bm.recycle();
	}

	// A file that cannot be read is logged and its layer left out, as the models do with their
	// own read errors.
	private static Bitmap decode(String path) {
		try (InputStream in = new FileInputStream(path)) {
			return BitmapFactory.decodeStream(in);
		} catch (IOException e) {
			e.printStackTrace();
			return null;
		}
	}

	private static Bitmap toBitmap(ByteBuffer page) {
		// Null for a buffer that newBM did not make or that freeBM removed.
		int[] size = sizes.get(page);
		Bitmap bm = Bitmap.createBitmap(size[0], size[1], Bitmap.Config.ARGB_8888);
		// Both copyPixels calls start at the buffer's position and move it to the end, so each
		// copy must rewind first.
		page.rewind();
		bm.copyPixelsFromBuffer(page);
		return bm;
	}

	private static void store(ByteBuffer page, Bitmap bm) {
		page.rewind();
		bm.copyPixelsToBuffer(page);
		bm.recycle();
	}

	/**
	 * Returns a new bitmap of the same size, box-blurred with the given radius (one horizontal
	 * and one vertical pass).
	 */
	public static Bitmap applyBlur(Bitmap src, int radius) {
		int w = src.getWidth(), h = src.getHeight();
		int[] pixels = new int[w * h];
		int[] pass = new int[w * h];
		src.getPixels(pixels, 0, w, 0, 0, w, h);
		// The horizontal pass runs over rows (step 1, rows w apart). The vertical pass runs over
		// columns (step w, columns 1 apart), so the result ends back in pixels.
		boxBlur(pixels, pass, w, h, radius, 1, w);
		boxBlur(pass, pixels, h, w, radius, w, 1);
		Bitmap out = Bitmap.createBitmap(w, h, Bitmap.Config.ARGB_8888);
		out.setPixels(pixels, 0, w, 0, 0, w, h);
		return out;
	}

	/**
	 * Same as {@link #applyBlur(Bitmap, int)}; the export of a photo uses this name.
	 */
	public static Bitmap applyFilter(Bitmap src, int radius) {
		return applyBlur(src, radius);
	}

	/**
	 * Same as {@link #applyBlur(Bitmap, int)}; the editor preview tiles use this name.
	 */
	public static Bitmap applyEffect(Bitmap src, int radius) {
		return applyBlur(src, radius);
	}

	/**
	 * Averages each channel over 2r+1 neighbours along lines of n pixels. Line k starts at
	 * k*lineStep and its pixels are step apart; the ends repeat the edge pixel.
	 */
	private static void boxBlur(int[] in, int[] out, int n, int lines, int r, int step, int lineStep) {
		// Example: radius 2 averages 5 pixels. Radius 0 copies the input.
		int d = 2 * r + 1;
		for (int k = 0; k < lines; k++) {
			int base = k * lineStep;
			int[] sum = new int[4];
			// This is the window for index 0. Each step below adds the pixel entering on the right
			// and drops the one leaving on the left.
			for (int i = -r; i <= r; i++) {
				add(sum, in[base + clamp(i, n) * step], 1);
			}
			for (int i = 0; i < n; i++) {
				// Integer division rounds down. Example: 254, 255 and 255 over 3 give 254.
				out[base + i * step] = sum[0] / d << 24 | sum[1] / d << 16 | sum[2] / d << 8 | sum[3] / d;
				add(sum, in[base + clamp(i + r + 1, n) * step], 1);
				add(sum, in[base + clamp(i - r, n) * step], -1);
			}
		}
	}

	private static void add(int[] sum, int color, int sign) {
		// The unsigned shift keeps the sign bit of the alpha byte out of the sum.
		sum[0] += sign * (color >>> 24);
		sum[1] += sign * (color >> 16 & 0xff);
		sum[2] += sign * (color >> 8 & 0xff);
		sum[3] += sign * (color & 0xff);
	}

	private static int clamp(int i, int n) {
		return i < 0 ? 0 : i >= n ? n - 1 : i;
	}

	/**
	 * One coordinate of the point at distance len from (q, s) towards (p, r). Swap the x and y
	 * arguments to get the other coordinate.
	 */
	public static float stepTowards(float p, float q, float r, float s, float len) {
		// Example: from (0, 0) towards (3, 4) with len 2.5, stepTowards(3, 0, 4, 0, 2.5) is 1.5.
		// Equal points divide by 0.
		return q + (p - q) * len / (float) Math.hypot(p - q, r - s);
	}

	/**
	 * One coordinate of the point t/d of the way from p0 to p1.
	 */
	public static float interpolate(float p0, float p1, float d, float t) {
		// Example: p0 0, p1 10, d 4, t 1 gives 2.5.
		return p0 + (p1 - p0) * t / d;
	}

	/**
	 * Unsigned area of the triangle (x1, y1), (x2, y2), (x3, y3).
	 */
	public static float triangleArea(float x1, float y1, float x2, float y2, float x3, float y3) {
		// Example: (0, 0), (4, 0), (0, 3) gives 6. Collinear points give 0.
		return Math.abs(x1 * (y2 - y3) + x2 * (y3 - y1) + x3 * (y1 - y2)) / 2;
	}
}
