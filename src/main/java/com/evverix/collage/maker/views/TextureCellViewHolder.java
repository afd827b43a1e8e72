package com.evverix.collage.maker.views;

import android.widget.ImageView;

/**
 * Holds the image view of a texture grid cell.
 */
class TextureCellViewHolder {
    /**
     * Kept in the cell tag so a recycled cell can reuse its image view.
     */
    TextureAdapter owner;
    /**
     * Null until assigned; the constructor sets only the owner.
     */
    ImageView image;

    TextureCellViewHolder(TextureAdapter owner) {
        this.owner = owner;
    }
}
