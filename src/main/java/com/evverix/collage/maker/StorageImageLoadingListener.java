/*
 * Image-loading callback attached to each storage-list image request; it overrides only the start
 * event, with an empty body, and keeps the adapter passed in.
 */
package com.evverix.collage.maker;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class StorageImageLoadingListener extends SimpleImageLoadingListener {
    final StoragePictureAdapter adapter;
    StorageImageLoadingListener(final StoragePictureAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }
}
