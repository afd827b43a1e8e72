/*
 * Caches a storage row's image view, along with the adapter that created the row.
 */
package com.evverix.collage.maker;

import android.widget.ImageView;

class StorageItemViewHolder {
    ImageView image;
    final StoragePictureAdapter adapter;

    StorageItemViewHolder(final StoragePictureAdapter adapter) {
        this.adapter = adapter;
    }

}
