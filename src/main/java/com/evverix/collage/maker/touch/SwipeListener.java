/*
 * Turns a single down/up pair into one swipe callback. The offset from down to up is measured; a
 * horizontal move of more than 100 pixels is checked first, then a vertical one, and a touch that
 * clears neither calls onSwipeCancelled. A diagonal that clears both only reports the horizontal
 * direction. Subclasses supply the five callbacks.
 */
package com.evverix.collage.maker.touch;

import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

public abstract class SwipeListener implements View.OnTouchListener {

    private float downX;
    private float downY;
    private float upX;
    private float upY;

    public abstract void onSwipeLeft();

    public abstract void onSwipeRight();

    public abstract void onSwipeDown();

    public abstract void onSwipeUp();

    public abstract void onSwipeCancelled();

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = event.getX();
                downY = event.getY();
                return true;
            case MotionEvent.ACTION_UP: {
                upX = event.getX();
                upY = event.getY();

                // Deltas are down minus up, so a finger moving right gives a negative deltaX. A
                // down at x 300 and an up at x 150 give 150, which calls onSwipeLeft.
                float deltaX = downX - upX;
                float deltaY = downY - upY;

                //HORIZONTAL SCROLL
                if (Math.abs(deltaX) > 100) {
                    //LEFT TO RIGHT SWIPE
                    if (deltaX < 0) {
                        onSwipeRight();
                        return true;
                    }
                    //RIGHT TO LEFT SWIPE
                    if (deltaX > 0) {
                        onSwipeLeft();
                        return true;
                    }
                } else {
                    Log.i("MageSwipeListener", "Swipe was only " + Math.abs(deltaX) + " long horizontally, need at least 100");
                }

                //VERTICAL SCROLL
                if (Math.abs(deltaY) > 100) {
                    //TOP TO BOTTOM
                    if (deltaY < 0) {
                        onSwipeDown();
                        return true;
                    }
                    //BOTTOM TO TOP
                    if (deltaY > 0) {
                        onSwipeUp();
                        return true;
                    }
                } else {
                    Log.i("MageSwipeListener", "Swipe was only " + Math.abs(deltaY) + " long vertically, need at least 100");
                }

                // Reached when both offsets are 100 or less; an offset of exactly 100 still
                // cancels.
                onSwipeCancelled();
                return true;
            }
        }
        // Moves and other actions return false, so the view's own touch handling still runs for
        // them.
        return false;
    }


}
