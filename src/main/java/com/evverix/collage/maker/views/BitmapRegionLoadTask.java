/*
 * Opens a BitmapRegionDecoder for an image on a background thread and hands it to a MageImageView
 * on the UI thread. The view also receives the image width, height and rotation. doInBackground
 * calls decodeSize, whose int[] result AsyncTask passes through onPostExecute to applyDecodedSize.
 * The context and view are held weakly, so a pending task does not keep them alive. For a file
 * path it also decodes a small preview into the view's previewBitmap and reads the EXIF
 * orientation. An asset gets rotation 0 and no preview.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.content.res.AssetManager;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Rect;
import android.media.ExifInterface;
import android.os.AsyncTask;
import android.util.Log;

import com.evverix.collage.maker.utils.BitmapFiles;

import java.io.InputStream;
import java.lang.ref.WeakReference;

class BitmapRegionLoadTask extends AsyncTask<Void, Void, int[]>  { 

    /**
     * Weak, so the task never prevents the activity or view from being collected while it runs.
     */
    private final WeakReference<Context> contextRef;
    private final WeakReference<MageImageView> viewRef;
    private final String path;
    private final boolean fromAssets;
    /**
     * Set on the background thread by decodeSize and read afterwards on the UI thread. It is
     * either handed to the view or recycled.
     */
    private BitmapRegionDecoder regionDecoder;

    public BitmapRegionLoadTask(MageImageView view, Context context, String path, boolean fromAssets) {
        this.viewRef = new WeakReference<>(view);
        this.contextRef = new WeakReference<>(context);
        this.path = path;
        this.fromAssets = fromAssets;
    }

    /**
     * Called from onPostExecute on the UI thread. Nothing happens when decodeSize never opened a
     * decoder.
     */
    protected void applyDecodedSize(int[] size) {
        // The result is only delivered if the decoder opened and exactly three values came back;
        // a decoder that no view takes is recycled.
        if (this.viewRef != null && this.regionDecoder != null) {
            MageImageView view = this.viewRef.get();
            if (view != null && this.regionDecoder != null && size != null && size.length == 3) {
                view.onDecoderInitialised(this.regionDecoder, size[0], size[1], size[2]);
            } else {
                this.regionDecoder.recycle();
            }
        }
    }

    /**
     * Returns the image width, height and rotation in degrees.
     */
    protected int[] decodeSize(Void... voids) {
        try {
            // Rotation in degrees. It stays 0 for assets, for unreadable EXIF data and for
            // unsupported orientations.
            int m = 0;
            if (this.viewRef != null && this.contextRef != null) {
                // If the context has been collected, no decoder is opened and null is returned.
                Context context = this.contextRef.get();
                if (context != null) {
                    if (this.fromAssets) {
                        // The asset is opened for random access and closed as soon as the decoder
                        // has been built from it.
                        InputStream asset = context.getAssets().open(this.path, AssetManager.ACCESS_RANDOM);
                        this.regionDecoder = BitmapRegionDecoder.newInstance(asset, true);
                        asset.close();
                    } else {
                        this.regionDecoder = BitmapRegionDecoder.newInstance(this.path, true);
                        // Options is filled by hand with the full size so that
                        // calculateInSampleSize can aim at a preview whose longer side is 80. For
                        // example, 4000x3000 targets 80x60, since 3000 * 80 / 4000 = 60.
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.outWidth = regionDecoder.getWidth();
                        options.outHeight = regionDecoder.getHeight();
                        options.inJustDecodeBounds = false;

                        if (options.outWidth > options.outHeight) {
                            options.inSampleSize = BitmapFiles.calculateInSampleSize(options, 80, options.outHeight * 80 / options.outWidth);
                        } else {
                            options.inSampleSize = BitmapFiles.calculateInSampleSize(options, options.outWidth * 80 / options.outHeight, 80);
                        }
                        try {
                            MageImageView vImageView = this.viewRef.get();
                            // Decodes the whole image at that sample size. A failure here,
                            // including a collected view, is only printed, and the decoder result
                            // is still returned.
                            vImageView.previewBitmap = this.regionDecoder.decodeRegion(new Rect(0, 0, options.outWidth, options.outHeight), options);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        try {
                            ExifInterface e = new ExifInterface(this.path);
                            // A missing tag reads as ORIENTATION_NORMAL, so the rotation stays 0.
                            int o = e.getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            switch(o) {
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    m = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    m = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    m = 270;
                                    break;
                                case ExifInterface.ORIENTATION_NORMAL:
                                    break;
                                // Orientations such as flips and transposes are logged and leave
                                // the rotation at 0.
                                default:
                                    Log.w(MageImageView.TAG, "Unsupported EXIF orientation: " + o);
                            }
                        } catch (Exception e) {
                            Log.w(MageImageView.TAG, "Could not get EXIF orientation of image");
                        }
                    }
                    // These are the decoder's raw width and height, not swapped for rotation.
                    // applyDecodedSize needs exactly these three values.
                    return new int[] { this.regionDecoder.getWidth(), this.regionDecoder.getHeight(), m };
                }
            }
        } catch(Exception e) {
            Log.e(MageImageView.TAG, "Failed to initialise bitmap decoder", e);
        }
        // A null result makes applyDecodedSize skip delivery.
        return null;
    }

    @Override
    protected int[] doInBackground(Void... params) {
        return decodeSize(params);
    }

    @Override
    protected void onPostExecute(int[] size) {
        applyDecodedSize(size);
    }
}
