/*
 * Keeps a grid cell's thumbnail and selection-mark views so they are looked up once.
 */
package com.evverix.collage.maker;

import android.widget.ImageView;

class GridItemViewHolder {
    ImageView image;
    ImageView selectedMark;
}
