/*
 * Passes the fixed ratio 1f to the editor's applyAspectRatio, the same call RatioClickListener
 * makes with the ratio it stores.
 */
package com.evverix.collage.maker;

import android.view.View;

/**
 * Sets the page to the square ratio, 1:1.
 */
class SquareRatioListener implements View.OnClickListener {
    final CollageBookEditorActivity collageEditor;
    
    SquareRatioListener(CollageBookEditorActivity collageEditor){
	this.collageEditor = collageEditor;
    }
    
    @Override
    public void onClick(View view) {
	collageEditor.applyAspectRatio(1f);
    }
}
