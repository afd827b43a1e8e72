/*
 * Image-loading callback attached to each grid thumbnail request; it overrides only the start
 * event, with an empty body, and keeps the adapter passed in.
 */
package com.evverix.collage.maker;

import android.view.View;

import com.nostra13.universalimageloader.core.listener.SimpleImageLoadingListener;

class GridImageLoadingListener extends SimpleImageLoadingListener {
    final PictureGridAdapter adapter;
    GridImageLoadingListener(final PictureGridAdapter adapter) {
        super();
        this.adapter = adapter;
    }

    @Override
    public void onLoadingStarted(final String imageUri, final View view) {
    }
}
