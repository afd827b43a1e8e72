/*
 * Each run sets the book picker's exitPressed field back to false and changes nothing else.
 */
package com.evverix.collage.maker;

class ResetFlagRunnable implements Runnable {
    final CollageBookPickerActivity activity;

    ResetFlagRunnable(CollageBookPickerActivity collageBookPickerActivity) {
        this.activity = collageBookPickerActivity;
    }

    public void run() {
        this.activity.exitPressed = false;
    }
}
