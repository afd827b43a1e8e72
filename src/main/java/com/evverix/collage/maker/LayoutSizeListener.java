/*
 * Reacts to each global layout pass of the editor. A current page with width 0 gets aspect ratio
 * 1.0. Otherwise the border layout is sized to match the background layout's measured width and
 * height.
 */
package com.evverix.collage.maker;

import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

class LayoutSizeListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final CollageBookEditorActivity activity;

    LayoutSizeListener(CollageBookEditorActivity collageBookEditorActivity) {
        this.activity = collageBookEditorActivity;
    }

    public void onGlobalLayout() {
        if (this.activity.book.getCurrentPage().getPageWidth() == 0) {
            this.activity.setAspectRatio(1.0F);
        } else {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) this.activity.borderLayout.getLayoutParams();
            // Setting the same size again would request another layout pass, and so on forever.
            if (params.width != this.activity.backgroundLayout.getWidth()
                    || params.height != this.activity.backgroundLayout.getHeight()) {
                // For example, a background of 720 by 540 gives the border layout params of 720 by
                // 540.
                params.width = this.activity.backgroundLayout.getWidth();
                params.height = this.activity.backgroundLayout.getHeight();
                this.activity.borderLayout.setLayoutParams(params);
            }
        }
    }
}
