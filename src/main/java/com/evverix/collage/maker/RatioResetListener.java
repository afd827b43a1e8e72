package com.evverix.collage.maker;

import android.view.View;

/**
 * Resets the editor zoom to 1, the unscaled size.
 */
class RatioResetListener implements View.OnClickListener {
    final CollageBookEditorActivity collageEditor;
    
    RatioResetListener(CollageBookEditorActivity collageEditor){
	this.collageEditor = collageEditor;
    }
    
    @Override
    public void onClick(View view) {
	collageEditor.applyZoom(1f);
    }
}
