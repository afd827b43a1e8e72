/*
 * Click handler in a free photo's menu that closes any open control panel, then hands the photo's
 * container to the editor's sendViewToBack.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

/**
 * Sends the image's layout to the back of its parent.
 */
class SendToBackClickListener implements View.OnClickListener {
    final MageImageView imageView;

    SendToBackClickListener(MageImageView imageView) {
        this.imageView = imageView;
    }

    @Override
    public void onClick(View v) {
        CollageBookEditorActivity context = (CollageBookEditorActivity) imageView
                .getContext();
        context.hideControlMenu();

        // The container is passed rather than the image, so the frame and everything in it change
        // place together.
        context.sendViewToBack((View) imageView.getParent());
    }
}
