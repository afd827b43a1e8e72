/*
 * Click handler that applies one filter, whose position is fixed when the listener is built, to
 * the image view through selectFilter.
 */
package com.evverix.collage.maker.views;

import android.view.View;

class FilterClickListener implements View.OnClickListener {
    final MageImageView imageView;
    private final int position;

    FilterClickListener(MageImageView imageView,
                        int position) {
        this.imageView = imageView;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.imageView.selectFilter(position);
    }
}
