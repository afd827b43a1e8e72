package com.evverix.collage.maker.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.os.AsyncTask;
import android.util.Log;

import com.evverix.collage.maker.utils.PhotoProcessing;

import java.lang.ref.WeakReference;

/**
 * Decodes one cached tile in the background and stores the bitmap on that tile when done.
 */
class TileDecodeTask extends AsyncTask {

    private final WeakReference<MageImageView> viewRef;
    private final WeakReference<BitmapRegionDecoder> decoderRef;
    private final WeakReference<CachedTile> tileRef;
    private final WeakReference<Object> lockRef;

    public TileDecodeTask(MageImageView view, BitmapRegionDecoder decoder, Object decoderLock, CachedTile cachedTile) {
        this.viewRef = new WeakReference<>(view);
        this.decoderRef = new WeakReference<>(decoder);
        this.lockRef = new WeakReference<>(decoderLock);
        this.tileRef = new WeakReference<>(cachedTile);
        // The tile is marked loading at once so it is not queued again while this decode runs.
        cachedTile.loading = true;
    }

    protected Bitmap decodeTile(Void... paramArgs) {
        try {
            if (this.decoderRef != null && this.tileRef != null && this.viewRef != null) {
                BitmapRegionDecoder decoder = this.decoderRef.get();
                Object decoderLock = this.lockRef.get();
                CachedTile tile = this.tileRef.get();
                MageImageView view = this.viewRef.get();

                // A recycled decoder or any collected reference skips decoding; the tile is then
                // no longer marked loading and has no bitmap.
                if (decoder != null && decoderLock != null && tile != null && view != null && !decoder.isRecycled()) {
                    // Decoding holds the shared lock, so decodeRegion calls never overlap on the
                    // same decoder.
                    synchronized (decoderLock) {
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // A sample size of 4 decodes at a quarter of the
                        // width and height.
                        options.inSampleSize = tile.sampleSize;
                        // RGB_565 uses 2 bytes per pixel, half of ARGB_8888, and drops alpha.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inDither = true;
                        // Tile bounds are converted to file coordinates, so rotation is undone
                        // before the region is read.
                        Rect vTileRect = view.toFileRect(tile.bounds);
                        Bitmap vTile = decoder.decodeRegion(vTileRect, options);
                        int vRotation = view.getRequiredRotation();
                        if (vRotation != 0) {
                            Matrix vTransformation = new Matrix();
                            vTransformation.postRotate(vRotation);
                            // The decoded tile is rotated back to display orientation; the filter
                            // flag smooths the result.
                            vTile = Bitmap.createBitmap(vTile, 0, 0, vTile.getWidth(), vTile.getHeight(), vTransformation, true);
                        }
                        MageLayout mp = (MageLayout)viewRef.get().getParent();
                        // The effect runs per tile, here on the background thread, only for a
                        // positive effect level.
                        if(mp.getPictureHolder().getBlurRadius() > 0) {
                            vTile = PhotoProcessing.applyEffect(vTile, mp.getPictureHolder().getBlurRadius());
                        }
                        // Returning from inside the synchronized block releases the lock.
                        return vTile;
                    }
                } else if (tile != null) {
                    tile.loading = false;
                }
            }
        } catch(Exception e) {
            Log.e(MageImageView.TAG, "Failed to decode tile", e);
            // A failed tile is no longer marked loading, so it is queued again when next needed.
            if (this.tileRef.get() != null) {
                this.tileRef.get().loading = false;
            }
        }
        return null;
    }

    protected void onTileDecoded(Bitmap bitmap) {
        // A null bitmap leaves the tile without one and the view is not notified.
        if (this.viewRef != null && this.tileRef != null && bitmap != null) {
            MageImageView view = this.viewRef.get();
            CachedTile cachedTile = this.tileRef.get();
            if (view != null && cachedTile != null) {
                cachedTile.bitmap = bitmap;
                cachedTile.loading = false;
                // The view is told a tile is ready so it can redraw.
                view.onTileLoaded();
            }
        }
    }

    @Override
    protected Object doInBackground(Object[] params) {
        // The raw AsyncTask hands over Object[]; the cast relies on the task being executed with
        // no arguments.
        return decodeTile((Void[])params);
    }

    @Override
    protected void onPostExecute(Object aVoid) {
        onTileDecoded((Bitmap)aVoid);
    }
}
