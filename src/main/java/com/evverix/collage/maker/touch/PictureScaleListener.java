/*
 * Resizes the layout's picture during a pinch by multiplying the PictureHolder's scale by the
 * detector's factor for that event.
 */
package com.evverix.collage.maker.touch;

import android.view.ScaleGestureDetector;

import com.evverix.collage.maker.models.PictureHolder;

class PictureScaleListener extends ScaleGestureDetector.SimpleOnScaleGestureListener {
    final PictureTouchListener owner;

    PictureScaleListener(PictureTouchListener pictureTouchListener) {
        this.owner = pictureTouchListener;
    }

    @Override
    public boolean onScale(ScaleGestureDetector detector) {
        float mScaleFactor = detector.getScaleFactor();
        // Each event's factor is clamped to 0.5..2.0, so a reported 2.6 turns a scale of 1.0 into
        // 2.0, and a reported 0.3 turns it into 0.5.
        mScaleFactor = Math.max(0.5f, Math.min(mScaleFactor, 2.0f));
        PictureHolder photoHolder = owner.layout.getPictureHolder();
        float scale = photoHolder.getScale();
        scale *= mScaleFactor;
        photoHolder.setScale(scale);
        return true;
    }
}
