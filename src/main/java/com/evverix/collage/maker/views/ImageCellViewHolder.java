package com.evverix.collage.maker.views;

import android.widget.ImageView;

/**
 * Holds the image view of a texture grid cell.
 */
class ImageCellViewHolder {
    /**
     * Kept in the cell tag so a recycled cell can reuse its image view.
     */
    TextureAdapter owner;
    ImageView image;

    ImageCellViewHolder(TextureAdapter owner) {
        this.owner = owner;
    }
}
