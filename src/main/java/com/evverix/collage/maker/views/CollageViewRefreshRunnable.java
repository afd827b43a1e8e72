/*
 * Posted by selectFilter, so the tile reload and redraw run later from the view's message queue.
 */
package com.evverix.collage.maker.views;

// 刷新拼图视图
class CollageViewRefreshRunnable implements Runnable {
    final MageCollageImageView view;

    CollageViewRefreshRunnable(MageCollageImageView view) {
        this.view = view;
    }

    @Override
    public void run() {
        view.refresh();
    }
}
