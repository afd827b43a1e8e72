/*
 * Decodes one tile of a cell's photo in the background and hands it to the image view. The
 * constructor marks the tile as loading. decodeTile reads the tile's source rect at its sample
 * size under the decoder lock, turns the result by the view's required rotation, and blurs it when
 * the piece has blur. applyTile then runs on the UI thread, stores the bitmap, clears loading and
 * notifies the view.
 */
package com.evverix.collage.maker.views;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Matrix;
import android.os.AsyncTask;
import android.util.Log;

import com.evverix.collage.maker.utils.PhotoProcessing;

import java.lang.ref.WeakReference;

// 使用区域解码器解码单个图块，并按拼图设置应用效果
class CollageTileDecodeTask extends AsyncTask {
    /**
     * All four references are weak, so a queued task does not keep a discarded view, decoder or
     * tile alive; each one is checked for null before use.
     */
    private final WeakReference<MageCollageImageView> viewRef;
    private final WeakReference<BitmapRegionDecoder> decoderRef;
    private final WeakReference<Object> lockRef;
    private final WeakReference<TileInfo> tileRef;

    public CollageTileDecodeTask(
            MageCollageImageView view, BitmapRegionDecoder decoder, Object lock,
            TileInfo tile) {
        this.viewRef = new WeakReference<MageCollageImageView>(view);
        this.decoderRef = new WeakReference<BitmapRegionDecoder>(decoder);
        this.lockRef = new WeakReference<Object>(lock);
        this.tileRef = new WeakReference<TileInfo>(tile);
        // Set before execute, so tileLoading reports the tile as busy from the moment the task is
        // built.
        tile.loading = true;
    }

    protected Bitmap decodeTile(Void... params) {
        // 处理异常
        try {
            if (this.decoderRef != null && this.tileRef != null
                    && this.viewRef != null) {
                BitmapRegionDecoder decoder = this.decoderRef.get();
                Object decoderLock = this.lockRef.get();
                TileInfo tile = this.tileRef.get();
                MageCollageImageView view = this.viewRef
                        .get();
                if (decoder != null && decoderLock != null && tile != null
                        && view != null && !decoder.isRecycled()) {
                    // Tasks built by the view's decodeTile all pass the same decoderLock, so their
                    // region decodes run one at a time.
                    synchronized (decoderLock) {
                        // 用于配置解码过程中图片的压缩比例
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        options.inSampleSize = tile.sampleSize;
                        // RGB_565 uses two bytes per pixel instead of four, which halves tile
                        // memory but drops alpha; dithering softens the colour banding.
                        options.inPreferredConfig = Bitmap.Config.RGB_565;
                        options.inDither = true;
                        // 根据矩形区域解码基本内容
                        Bitmap bitmap = decoder.decodeRegion(view.toFileRect(tile.sourceRect),
                                options);
                        // The region is cut in the file's own orientation, so a non-zero rotation
                        // such as 90 is applied afterwards by making a rotated copy.
                        int required = view.getRequiredRotation();
                        if (required != 0) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(required);
                            bitmap = Bitmap.createBitmap(
                                    bitmap, 0, 0, bitmap.getWidth(),
                                    bitmap.getHeight(), matrix, true);
                        }

                        MageCollageLayout layout = (MageCollageLayout)
                                this.viewRef.get()
                                        .getParent();
                        return layout.getCollagePictureHolder().getBlur() > 0 ? PhotoProcessing.applyEffect(
                                bitmap,
                                layout.getCollagePictureHolder().getBlur()) : bitmap;
                    }
                }

                // Reached when a reference was cleared or the decoder was recycled; clearing
                // loading lets the tile be requested again, and null is returned.
                if (tile != null) {
                    tile.loading = false;
                }
            }
        } catch (Exception e) {
            Log.e(MageCollageImageView.TAG, "Failed to decode tile", e);
            // A failed tile stops counting as loading, so it is queued again when next needed.
            if (this.tileRef.get() != null) {
                this.tileRef.get().loading = false;
            }
        }

        return null;
    }

    protected void applyTile(Bitmap bitmap) {
        if (this.viewRef != null && this.tileRef != null && bitmap != null) {
            MageCollageImageView view = this.viewRef.get();
            TileInfo tile = this.tileRef.get();
            if (view != null && tile != null) {
                tile.bitmap = bitmap;
                tile.loading = false;
                view.onTileLoaded();
            }
        }

    }

    // 兼容重载的doInBackground
    @Override
    protected Object doInBackground(Object... params) {
        // The raw AsyncTask signature passes Object[]; the cast holds because the view's
        // decodeTile executes this task with a Void array.
        return decodeTile((Void[]) params);
    }

    @Override
    protected void onPostExecute(Object result) {
        applyTile((Bitmap) result);
    }
}
