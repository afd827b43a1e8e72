/*
 * Opens a BitmapRegionDecoder for an image off the UI thread and hands it to a
 * MageCollageImageView, together with the image's width, height and rotation. doInBackground runs
 * decodeDimensions, which builds the decoder from either an asset stream or a file path; for files
 * only, it also decodes a small thumbnail into the view and reads the EXIF orientation.
 * onPostExecute then passes the result to applyDimensions on the UI thread.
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

// 使用区块解码器进行位图解码
class RegionDecodeTask extends AsyncTask<Void, Void, int[]> {
    /**
     * Held weakly so the task does not keep the view or context alive; if the view is gone by the
     * end, the decoder is recycled instead of delivered.
     */
    private final WeakReference<MageCollageImageView> viewRef;
    private final WeakReference<Context> contextRef;
    /**
     * Written in the background step and read in applyDimensions; it stays null if opening fails,
     * and then nothing is delivered or recycled.
     */
    private BitmapRegionDecoder decoder;
    private final String path;
    private final boolean fromAssets;

    public RegionDecodeTask(MageCollageImageView view, Context context, String imageName, boolean isAsset) {
        this.viewRef = new WeakReference(view);
        this.contextRef = new WeakReference(context);
        this.path = imageName;
        this.fromAssets = isAsset;
    }

    // 将尺寸应用到MageCollageImageView拼图图片控制管理器上
    protected void applyDimensions(int[] dims) {
        // Only a three-element result of width, height and rotation reaches the view; a null from
        // a failed decode is dropped, and a decoder that no view takes is recycled.
        if (this.viewRef != null
                && this.decoder != null) {
            final MageCollageImageView view = this.viewRef.get();
            if (view != null && this.decoder != null && dims != null
                    && dims.length == 3) {
                view.onDecoderReady(this.decoder, dims[0], dims[1], dims[2]);
            } else {
                this.decoder.recycle();
            }
        }
    }

    // 尺寸解析
    protected int[] decodeDimensions(Void... params) {
        try {
            if (this.viewRef != null
                    && this.contextRef != null) {
                Context context = this.contextRef.get();
                if (context != null) {
                    // 方向变量
                    int orientation = 0;
                    // 判断是否是assets文件
                    if (this.fromAssets) {
                        // Assets skip the thumbnail and EXIF steps, so their orientation is always
                        // 0.
                        InputStream asset = context.getAssets().open(this.path, AssetManager.ACCESS_RANDOM);
                        this.decoder = BitmapRegionDecoder.newInstance(asset, true);
                        asset.close();
                    } else {
                        // 创建BitmapRegionDecoder（区块解码器）的实例
                        this.decoder = BitmapRegionDecoder.newInstance(
                                this.path, true);

                        // 缩略图解码参数
                        BitmapFactory.Options options = new BitmapFactory.Options();
                        // 设置图片宽
                        options.outWidth = this.decoder.getWidth();
                        // 设置图片高
                        options.outHeight = this.decoder.getHeight();
                        // 解码图片数据而不只是尺寸
                        options.inJustDecodeBounds = false;

                        // 尺寸大小的宽和高
                        int sampleSizeWidth;
                        int sampleSizeHeight;
                        // 计算缩放比例
                        if (options.outWidth > options.outHeight) {
                            // The sample size is chosen to bring the longer side near 80 pixels,
                            // with the other side kept in ratio: a 4000x3000 image targets 80x60,
                            // and a 3000x4000 one targets 60x80, with integer division rounding
                            // down.
                            sampleSizeWidth = 80;
                            sampleSizeHeight = options.outHeight * 80
                                    / options.outWidth;
                        } else {
                            sampleSizeWidth = options.outWidth * 80
                                    / options.outHeight;
                            sampleSizeHeight = 80;
                        }
                        // 设置缩放比例
                        options.inSampleSize = BitmapFiles.calculateInSampleSize(options, sampleSizeWidth, sampleSizeHeight);

                        // Decoding the whole image rectangle at that sample size gives the
                        // thumbnail; a failure is only printed, so the decoder and dimensions are
                        // still returned.
                        try {
                            // 根据缩放比例获取位图中某一块的图片
                            this.viewRef.get().thumbnail = this.decoder
                                    .decodeRegion(
                                            new Rect(0, 0, options.outWidth, options.outHeight),
                                            options);
                            // 捕获异常并处理
                        } catch (Exception e) {
                            e.printStackTrace();
                        }

                        // A missing tag yields ORIENTATION_NORMAL, and any exception leaves
                        // orientation at 0.
                        try {
                            // 读取JPEG image的exif元数据
                            int exifOrientation = new ExifInterface(
                                    this.path).getAttributeInt(
                                    ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL);
                            // Only the four plain rotations map to degrees; mirrored or transposed
                            // values are logged and keep 0.
                            switch (exifOrientation) {
                                case ExifInterface.ORIENTATION_NORMAL:
                                    orientation = 0;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_180:
                                    orientation = 180;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_90:
                                    orientation = 90;
                                    break;
                                case ExifInterface.ORIENTATION_ROTATE_270:
                                    orientation = 270;
                                    break;
                                default:
                                    Log.w(MageCollageImageView.TAG,
                                            "Unsupported EXIF orientation: " + exifOrientation);
                            }
                        } catch (Exception e) {
                            Log.w(MageCollageImageView.TAG,
                                    "Could not get EXIF orientation of image");
                        }
                    }

                    // The order is width, height, then degrees, matching how applyDimensions
                    // unpacks it; width and height are the raw decoder size and are not swapped
                    // for rotation.
                    return new int[]{this.decoder.getWidth(),
                            this.decoder.getHeight(),
                            orientation};
                }
            }
        } catch (Exception e) {
            Log.e(MageCollageImageView.TAG,
                    "Failed to initialise bitmap decoder", e);
        }

        // Reached when the context was collected or a step threw; a decoder built before the
        // failure is then recycled by applyDimensions because dims is null.
        return null;
    }

    @Override
    protected int[] doInBackground(Void... params) {
        // Runs on a worker thread; onPostExecute receives its return value on the main thread.
        return decodeDimensions(params);
    }

    @Override
    protected void onPostExecute(int[] dims) {
        applyDimensions(dims);
    }
}
