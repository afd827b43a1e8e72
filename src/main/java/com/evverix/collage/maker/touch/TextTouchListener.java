/*
 * Handles touches on a text sticker layout. A down sets global editing state and selects the text
 * view, and a press of more than 1000 ms without dragging becomes a long click. Other events go to
 * the rotate and scale detectors and to a one-finger drag tracked in lastX, lastY, maxPointers and
 * moved. The listeners edit the TextSticker through the sticker field, and applyLayout pushes
 * holder values to the view after each event and each drag step.
 */
package com.evverix.collage.maker.touch;

import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.gesture.MoveGestureDetector;
import com.evverix.collage.maker.gesture.RotateGestureDetector;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.TextSticker;
import com.evverix.collage.maker.views.MageTextLayout;
import com.evverix.collage.maker.views.MageTextView;

public class TextTouchListener implements View.OnTouchListener {

    private RotateGestureDetector rotateDetector;
    private MoveGestureDetector moveDetector;
    private ScaleGestureDetector scaleDetector;
    private float lastX;
    private float lastY;
    /**
     * Pointer count of the current single-finger gesture; a value of zero disables dragging on
     * move events.
     */
    private int maxPointers = 0;
    /**
     * Set by the first applied drag step; it lets later small moves through and blocks the
     * long-click path.
     */
    private boolean moved = false;
    MageTextLayout sticker;
    /**
     * Event times in milliseconds of the most recent down and up, compared below to detect a long
     * press.
     */
    private long downTime;
    private long upTime;


    public TextTouchListener(MageTextLayout str) {
        this.sticker = str;
        rotateDetector = new RotateGestureDetector(str.getContext(), new TextRotateListener(this));
        moveDetector = new MoveGestureDetector(str.getContext(), new TextMoveListener(this));
        scaleDetector = new ScaleGestureDetector(str.getContext(), new TextScaleListener(this));
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        int action = event.getAction();
        // The first down sets isEditing and selects the text view if it lacks focus; the up or
        // cancel event clears the flag.
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            downTime = event.getEventTime();
            if (!AppState.isEditing) {
                AppState.isEditing = true;
                MageTextView imageView = sticker.getTextView();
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
            // For example, a down at 2000 ms and an up at 3100 ms with no drag give 1100, so the
            // up triggers the view's long click instead of reaching the detectors or the switch.
            v.performLongClick();
        } else {
            // Until the up of the current press arrives, upTime predates downTime, so the
            // difference is negative and every event of the press lands here.
            rotateDetector.onTouchEvent(event, v);
            scaleDetector.onTouchEvent(event);
            sticker.applyLayout();
            int pointerCount = event.getPointerCount();

            switch (action) {
                case MotionEvent.ACTION_DOWN:
                case MotionEvent.ACTION_POINTER_DOWN:
                case MotionEvent.ACTION_POINTER_2_DOWN:
                    // A second finger resets maxPointers, so only a fresh single-finger down
                    // re-arms dragging and records the anchor.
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
                    if (maxPointers > 0) {
                        if (moved && pointerCount < 2) {
                            moved = false;
                            maxPointers = 0;
                        }
                    }
                    // An up or cancel with a single pointer ends the gesture outright, whatever
                    // the earlier branch did.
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
                            // Movement of 5 pixels or less on both axes is ignored until dragging
                            // starts; a move from x 50 to x 58 shifts the sticker's left by 8.
                            if (Math.abs(currentX - lastX) > 5.0f ||
                                    Math.abs(currentY - lastY) > 5.0f ||
                                    moved) {

                                TextSticker holder = sticker.getTextHolder();
                                float left = holder.getLeft();
                                float top = holder.getTop();

                                // new position is old position plus difference
                                holder.setLeft(left + currentX - lastX);
                                holder.setTop(top + currentY - lastY);
                                sticker.applyLayout();
                                moved = true;
                            }
                        }
                    }
                    break;
                default:
                    break;
            }
        }
        // Returning true claims the whole touch sequence for this listener.
        return true;
    }
}
