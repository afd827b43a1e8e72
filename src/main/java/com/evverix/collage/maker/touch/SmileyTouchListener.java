/*
 * Handles touches on a smiley layout. A down sets global editing state and selects the smiley
 * view, and a press held more than 1000 ms without dragging becomes a long click. Other events
 * feed the rotate and scale detectors and drive a one-finger drag. The detector listeners change
 * the SmileyHolder through the layout field, and applyLayout runs after each event and each drag
 * step to push holder values to the view.
 */
package com.evverix.collage.maker.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.SmileyHolder;
import com.evverix.collage.maker.views.MageSmileyImageView;
import com.evverix.collage.maker.views.MageSmileyLayout;

public class SmileyTouchListener implements View.OnTouchListener {

    private RotateGestureDetector rotateDetector;
    private MoveGestureDetector moveDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the current one-finger gesture; zero keeps the move branch off.
     */
    private int maxPointers = 0;
    /**
     * True once a drag has passed the threshold; it also keeps a long press that moved from
     * counting as a long click.
     */
    private boolean moved = false;
    MageSmileyLayout layout;
    /**
     * Event times of the latest down and up, in milliseconds; their difference decides whether the
     * long-click path is taken.
     */
    private long downTime;
    private long upTime;


    public SmileyTouchListener(MageSmileyLayout layout) {
        this.layout = layout;
        rotateDetector = new RotateGestureDetector(layout.getContext(), new SmileyRotateListener(this));
        moveDetector = new MoveGestureDetector(layout.getContext(), new SmileyMoveListener(this));
        scaleDetector = new ScaleGestureDetector(layout.getContext(), new SmileyScaleListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The first down sets isEditing and selects the smiley if it has no focus; the flag keeps
        // other touches from also starting a selection until the up or cancel event clears it.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
            if (!AppState.isEditing) {
                AppState.isEditing = true;
                MageSmileyImageView imageView = layout.getSmileyImageView();
                if (!imageView.isFocused()) {
                    imageView.select();
                    CollageBookEditorActivity editorActivity = (CollageBookEditorActivity) imageView.getContext();
                }
            }
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            upTime = event.getEventTime();
            AppState.isEditing = false;
        } else if (event.getAction() == MotionEvent.ACTION_CANCEL) {
            AppState.isEditing = false;
        }
        //for long clicks; a drag that lasts as long is not one
        if (upTime - downTime > 1000 && !moved) {
            // A down at 5000 ms and an up at 6200 ms with no drag give 1200, which is over 1000,
            // so the up fires the view's long click and the detectors never see it.
            v.performLongClick();
        } else {
            // Events of a press in progress come here, because until its up arrives, upTime is
            // older than downTime and the difference is negative.
            rotateDetector.onTouchEvent(event, v);
            scaleDetector.onTouchEvent(event);
            layout.applyLayout();
            int pointerCount = event.getPointerCount();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    // A multi-touch down resets maxPointers to 0, so a drag can only start from a
                    // fresh single-finger down that records lastX and lastY.
                    maxPointers = Math.max(maxPointers, pointerCount);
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
                case MotionEvent.ACTION_CANCEL:
                    // mark the end of a gesture
                    if (maxPointers > 0) {
                        if (moved && pointerCount < 2) {
                            moved = false;
                            maxPointers = 0;
                        }
                    }
                    // An up or cancel with one pointer is the last finger, so it always clears the
                    // drag fields.
                    if (pointerCount == 1) {
                        moved = false;
                        maxPointers = 0;
                    }
                    break;
                case MotionEvent.ACTION_MOVE:
                    if (maxPointers > 0) {
                        if (pointerCount < 2) {
                            // See how far they moved
                            float currentX = event.getX();
                            float currentY = event.getY();

                            // ignore small movements until dragging has started
                            if (Math.abs(currentX - lastX) > 5.0f ||
                                    Math.abs(currentY - lastY) > 5.0f ||
                                    moved) {

                                SmileyHolder holder = layout.getSmileyHolder();
                                float left = holder.getLeft();
                                float top = holder.getTop();

                                // new position is old position plus difference
                                holder.setLeft(left + currentX - lastX);
                                holder.setTop(top + currentY - lastY);
                                layout.applyLayout();
                                moved = true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }

        }
        // Always true, so this listener takes every event of the sequence and the view's own touch
        // handling never runs.
        return true;
    }
}
