/*
 * Wraps one smiley sticker and its remove icon, and applies the position, rotation, size and
 * opacity stored in a SmileyHolder to the container. The holder and icon arrive through setters,
 * so applyLayout must run only after the holder is set and layout params exist.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.models.SmileyHolder;

public class MageSmileyLayout extends RelativeLayout {

    /**
     * Created along with the layout and attached to whichever remove icon setRemoveImageView
     * receives.
     */
    View.OnClickListener removeClickListener = new MageSmileyLayoutClickListener(this);

    MageSmileyImageView smileyImageView;
    private ImageView removeImageView;
    private SmileyHolder smileyHolder;

    public MageSmileyLayout(Context context) {
        super(context);
    }

    public MageSmileyLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public MageSmileyLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void applyLayout() {

        setRotation(smileyHolder.getRotation());

        // The cast needs RelativeLayout.LayoutParams, so such params must already be assigned to
        // this layout.
        LayoutParams params = (LayoutParams) getLayoutParams();

        // Float coordinates are truncated, so a left of 12.7 becomes a 12 px margin.
        params.setMargins((int) smileyHolder.getLeft(), (int) smileyHolder.getTop(), 0, 0);

        float scale = smileyHolder.getScale();

        // Size is the smiley's own size times the scale; for example, 100 by 80 at scale 1.5 gives
        // 150 by 120.
        params.width = (int) (smileyHolder.getSmiley().getWidth() * scale);

        params.height = (int) (smileyHolder.getSmiley().getHeight() * scale);

        setAlpha(smileyHolder.getOpacity());

        // Reassigning the edited params makes the view request a new layout pass.
        setLayoutParams(params);
    }

    public void setRemoveImageView(ImageView removeImageView) {
        this.removeImageView = removeImageView;

        this.removeImageView.setOnClickListener(removeClickListener);
    }

    public void setSmileyHolder(SmileyHolder smileyHolder) {
        this.smileyHolder = smileyHolder;
    }

    public void setSmileyImageView(MageSmileyImageView smileyImageView) {
        this.smileyImageView = smileyImageView;
    }

    public ImageView getRemoveImageView() {
        return removeImageView;
    }

    public SmileyHolder getSmileyHolder() {
        return smileyHolder;
    }

    public MageSmileyImageView getSmileyImageView() {
        return smileyImageView;
    }

}
