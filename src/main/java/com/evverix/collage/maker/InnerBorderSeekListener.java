/*
 * Turns each seek bar change into a new gap between collage pieces and writes the number into the
 * label. It then rebuilds the pieces and walks the collage layout's children so each piece view
 * picks up the new layout.
 */
package com.evverix.collage.maker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.views.MageCollageImageView;
import com.evverix.collage.maker.views.MageCollageLayout;

class InnerBorderSeekListener implements SeekBar.OnSeekBarChangeListener {
    final InnerBorderClickListener parentListener;
    private final TextView valueView;

    InnerBorderSeekListener(InnerBorderClickListener parentListener, TextView view) {
        this.parentListener = parentListener;
        this.valueView = view;
    }

    /**
     * Called on every progress change, both user and programmatic, since fromUser is not
     * consulted.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        this.parentListener.activity.collage.setGap(progress);

        this.valueView.setText("" + progress);
        // setGap must come first; rebuilding before it would lay pieces out with the previous gap.
        this.parentListener.activity.collage.rebuildPieces();
        for (int i = 0; i < this.parentListener.activity.collageLayout.getChildCount(); i++) {
            // Children that are not MageCollageLayout are left alone.
            if (this.parentListener.activity.collageLayout.getChildAt(i) instanceof MageCollageLayout) {
                MageCollageLayout vPiece = (MageCollageLayout) this.parentListener.activity.collageLayout.getChildAt(i);
                vPiece.updateLayout();

                // Each piece layout's image view sits at child index 0 and is invalidated so it
                // redraws.
                MageCollageImageView image = (MageCollageImageView) vPiece.getChildAt(0);
                image.invalidate();
            }
        }
    }

    public void onStartTrackingTouch(SeekBar seekBar) {
    }

    public void onStopTrackingTouch(SeekBar seekBar) {
    }
}
