/*
 * Applies each seek bar change to the collage's corner radius and shows the number in the label.
 * It then rebuilds the collage pieces and refreshes every piece view on screen, so the radius
 * change appears while dragging.
 */
package com.evverix.collage.maker;

import android.widget.SeekBar;
import android.widget.TextView;

import com.evverix.collage.maker.views.MageCollageImageView;
import com.evverix.collage.maker.views.MageCollageLayout;

class CornerRadiusSeekListener implements SeekBar.OnSeekBarChangeListener {
    final CornerRadiusClickListener parentListener;
    private final TextView valueView;

    CornerRadiusSeekListener(CornerRadiusClickListener parentListener, TextView view) {
        this.parentListener = parentListener;
        this.valueView = view;
    }

    /**
     * Runs for user drags and for programmatic changes alike, because fromUser is never checked.
     */
    public void onProgressChanged(SeekBar seekBar, int progress,
                                  boolean fromUser) {
        this.parentListener.activity.collage.setCornerRadius(progress);

        this.valueView.setText("" + progress);
        // The rebuild comes after setCornerRadius, so the pieces are recomputed with the new value
        // before the views below are updated.
        this.parentListener.activity.collage.rebuildPieces();
        for (int i = 0; i < this.parentListener.activity.collageLayout.getChildCount(); i++) {
            // Only MageCollageLayout children are updated; any other child of the collage layout
            // is skipped.
            if (this.parentListener.activity.collageLayout.getChildAt(i) instanceof MageCollageLayout) {
                MageCollageLayout vPiece = (MageCollageLayout) this.parentListener.activity.collageLayout.getChildAt(i);
                vPiece.updateLayout();

                // The first child of each piece layout is taken as its image view and invalidated
                // so it redraws.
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
