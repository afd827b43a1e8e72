/*
 * Builds a zoom-and-pan animation for a MageImageView and, on start(), installs it as a new
 * AnimationState in the view's anim field. It then invalidates the view so drawing can step the
 * animation. Defaults are 500 ms, easing 2, interruptible, and a centre clamped by the view. The
 * package-visible constructor keeps the view's current scale, so only the centre moves. setEasing
 * rejects values outside MageImageView.EASING_TYPES.
 */
package com.evverix.collage.maker.views;

import android.graphics.PointF;

public final class AnimationBuilder {

    /**
     * start() writes into this view's anim field and reads its current scale, centre and size.
     */
    final MageImageView view;

    private final PointF center;
    private final float scale;
    private final PointF focus;
    /**
     * start() copies this into anim.duration.
     */
    private long duration = 500;
    private int easing = 2;
    private boolean interruptible = true;
    private boolean useFocus = true;

    private AnimationBuilder(MageImageView mageImageView, float scale, PointF center) {
        this.view = mageImageView;
        this.scale = scale;
        this.center = center;
        this.focus = null;
    }

    private AnimationBuilder(MageImageView mageImageView, float scale, PointF center, PointF focus) {
        this.view = mageImageView;
        this.scale = scale;
        this.center = center;
        this.focus = focus;
    }

    AnimationBuilder(MageImageView mageImageView, PointF center) {
        this.view = mageImageView;
        this.scale = mageImageView.scale;
        this.center = center;
        this.focus = null;
    }

    /**
     * When false, start() uses the centre exactly as given and skips view.limitedCenter.
     */
    final AnimationBuilder setUseFocus(boolean focusOn) {
        this.useFocus = focusOn;
        return this;
    }

    /**
     * Throws IllegalArgumentException for an easing not in EASING_TYPES, leaving the previous
     * value in place.
     */
    public AnimationBuilder setEasing(int easing) {
        if (!MageImageView.EASING_TYPES.contains(easing)) {
            throw new IllegalArgumentException("Unknown easing type: " + easing);
        }
        this.easing = easing;
        return this;
    }

    public AnimationBuilder setInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
        return this;
    }

    /**
     * The scale is clamped first because limitedCenter needs the final scale to clamp the centre
     * against it.
     */
    public void start() {
        float vTarget;
        vTarget = this.view.limitedScale(this.scale);

        PointF sCenterNewStartUse;
        if (useFocus) {
            sCenterNewStartUse = this.view.limitedCenter(center, vTarget);
        } else {
            sCenterNewStartUse = center;
        }
        // Assigning a new state replaces any animation still running on the view.
        this.view.anim = new AnimationState();
        this.view.anim.startScale = this.view.scale;
        this.view.anim.endScale = vTarget;
        this.view.anim.startTime = System.currentTimeMillis();
        this.view.anim.startFocus = sCenterNewStartUse;
        this.view.anim.startCenter = this.view.getCenter();
        this.view.anim.endCenter = sCenterNewStartUse;
        // endFocus is the target centre mapped into view coordinates.
        this.view.anim.endFocus = this.view.toViewCoordinates(sCenterNewStartUse);
        // Integer division of the view size, so a 101-pixel width gives x = 50.
        this.view.anim.focus = new PointF(this.view.getWidth() / 2, this.view.getHeight() / 2);
        this.view.anim.duration = this.duration;
        this.view.anim.interruptible = this.interruptible;
        this.view.anim.easing = this.easing;
        this.view.anim.startTime = System.currentTimeMillis();

        // With a focus point, the offset is focus minus startCenter times target scale, e.g. 200 -
        // 50 * 2 = 100. fitToBounds may shift that offset, and anim.focus is moved by the same
        // shift.
        if (focus != null) {
            float vFocusStart = this.focus.x - this.view.anim.startCenter.x * vTarget;
            float vFocusEnd = this.focus.y - this.view.anim.startCenter.y * vTarget;
            PointF vTranslateNew = new PointF(vFocusStart, vFocusEnd);
            ZoomTarget vTarget2 = new ZoomTarget(vTarget, vTranslateNew);
            this.view.fitToBounds(true, vTarget2);
            this.view.anim.focus = new PointF(vTarget2.offset.x - vFocusStart + this.focus.x, vTarget2.offset.y - vFocusEnd + this.focus.y);
        }
        // Requests a redraw so the view can begin stepping the new animation.
        this.view.invalidate();
    }
}
