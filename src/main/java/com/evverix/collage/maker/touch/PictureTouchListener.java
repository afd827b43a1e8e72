/*
 * Handles touches on a MageLayout. Rotation and pinch events go to gesture detectors whose
 * listeners edit the picture holder, while a one-finger drag is tracked here and moves the holder
 * by the finger's offset from the down point. The three listeners reach the holder through the
 * package-visible layout field, and the layout is refreshed after every event so changes show. The
 * values in lastX, lastY, maxPointers and moved carry over between the events of one touch
 * sequence.
 */
package com.evverix.collage.maker.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.views.MageLayout;

public class PictureTouchListener implements View.OnTouchListener {

    private RotateGestureDetector rotateDetector;
    private MoveGestureDetector moveDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Largest pointer count seen in the current one-finger gesture; zero means no drag is armed,
     * so a second finger disarms it.
     */
    private int maxPointers = 0;
    /**
     * Set once a drag passes the 5-pixel threshold; after that, every move is applied, however
     * small.
     */
    private boolean moved = false;
    MageLayout layout;


    public PictureTouchListener(MageLayout layout) {
        this.layout = layout;
        rotateDetector = new RotateGestureDetector(layout.getContext(), new PictureRotateListener(this));
        moveDetector = new MoveGestureDetector(layout.getContext(), new PictureMoveListener(this));
        scaleDetector = new ScaleGestureDetector(layout.getContext(), new PictureScaleListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        rotateDetector.onTouchEvent(event, v);
        scaleDetector.onTouchEvent(event);
        layout.refresh();
        int pointerCount = event.getPointerCount();
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
            case MotionEvent.ACTION_POINTER_DOWN:
            case MotionEvent.ACTION_POINTER_2_DOWN:
                maxPointers = Math.max(maxPointers, pointerCount);
                // Only a single-pointer down records the anchor point; a multi-touch down resets
                // maxPointers to 0, so the move branch stays off until a new single-finger down.
                if (pointerCount < 2) {
                    lastX = event.getX();
                    lastY = event.getY();
                } else {
                    maxPointers = 0;
                }
                break;
            case MotionEvent.ACTION_POINTER_UP:
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_POINTER_2_UP:
                if (maxPointers > 0) {
                    if (moved && pointerCount < 2) {
                        moved = false;
                        maxPointers = 0;
                    }
                }
                // An up with one pointer means the last finger is lifting, so it always clears
                // both drag fields.
                if (pointerCount == 1) {
                    moved = false;
                    maxPointers = 0;
                }
                break;
            case MotionEvent.ACTION_MOVE:
                if (maxPointers > 0) {
                    if (pointerCount < 2) {
                        float currentX = event.getX();
                        float currentY = event.getY();

                        // With lastX at 100 and the y offset within 5, a move to 104 is ignored,
                        // while a move to 106 adds 6 to the holder's left.
                        if (Math.abs(currentX - lastX) > 5.0f ||
                                Math.abs(currentY - lastY) > 5.0f ||
                                moved) {

                            PictureHolder photoHolder = layout.getPictureHolder();
                            float left = photoHolder.getLeft();
                            float top = photoHolder.getTop();

                            // new position is old position plus difference
                            photoHolder.setLeft(left + currentX - lastX);
                            photoHolder.setTop(top + currentY - lastY);
                            layout.refresh();
                            moved = true;
                        }
                    }
                }
                break;
            default:
                break;
        }
        // Returning true keeps the view receiving the rest of the touch sequence.
        return true;
    }
}
