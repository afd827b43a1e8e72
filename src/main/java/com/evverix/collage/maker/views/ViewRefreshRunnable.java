/*
 * Lets a MageImageView refresh be passed wherever a Runnable is required.
 */
package com.evverix.collage.maker.views;

/**
 * A Runnable that calls refresh on the given image view each time it runs.
 */
class ViewRefreshRunnable implements Runnable {
    final MageImageView imageView;

    ViewRefreshRunnable(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void run() {
        this.imageView.refresh();
    }
}
