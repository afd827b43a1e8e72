/*
 * Collects the settings for one scale-and-pan animation of a MageCollageImageView and, in start,
 * writes them into a fresh CollageAnimationState on the view. Duration starts at 500 ms and easing
 * at 2, with interruption and centre correction on; the with methods change these settings and
 * return the builder for chaining. Only the package-visible constructor can be called from
 * outside; it takes the view's current scale, so apart from clamping it animates a pan only.
 */
package com.evverix.collage.maker.views;

import android.graphics.PointF;

public final class CollageAnimationBuilder {
    private final float scale;
    private final PointF targetPoint;
    private PointF focusPoint;
    // 持续时间
    private long duration;
    private int easingType;
    private boolean interruptible;
    private boolean correctsCenter;
    final MageCollageImageView view;

    private CollageAnimationBuilder(MageCollageImageView view, float scale, PointF targetPoint, PointF focussingPoint) {
        this.view = view;
        this.duration = 500L;
        this.easingType = 2;
        this.interruptible = true;
        this.correctsCenter = true;
        this.scale = scale;
        this.targetPoint = targetPoint;
        this.focusPoint = focussingPoint;
    }

    private CollageAnimationBuilder(MageCollageImageView view, float scale, PointF targetPoint) {
        this.view = view;
        this.duration = 500L;
        this.easingType = 2;
        this.interruptible = true;
        this.correctsCenter = true;
        this.scale = scale;
        this.targetPoint = targetPoint;
        this.focusPoint = null;
    }

    CollageAnimationBuilder(MageCollageImageView view, PointF targetSCenter) {
        this.view = view;
        this.duration = 500L;
        this.easingType = 2;
        this.interruptible = true;
        this.correctsCenter = true;
        this.scale = view.scale;
        this.targetPoint = targetSCenter;
        this.focusPoint = null;
    }

    final CollageAnimationBuilder withCorrection(boolean correctDest) {
        this.correctsCenter = correctDest;
        return this;
    }

    public CollageAnimationBuilder withEasing(int easing) {
        // Unknown values are rejected before they are stored, so start never copies an invalid
        // easing into the state.
        if (!MageCollageImageView.VALID_EASING_STYLES.contains(easing)) {
            throw new IllegalArgumentException("Unknown easing type: " + easing);
        } else {
            this.easingType = easing;
            return this;
        }
    }

    public CollageAnimationBuilder withInterruptible(boolean interruptible) {
        this.interruptible = interruptible;
        return this;
    }

    public void start() {
        // clampCenter is given the finishing scale, so the centre is corrected for the scale the
        // animation ends at rather than the current one.
        float scaleAtFinish = view.clampScale(this.scale);
        PointF targetCenter = this.correctsCenter ? view.clampCenter(this.targetPoint, scaleAtFinish) : this.targetPoint;
        // Assigning a new state object replaces any animation already running on the view.
        view.anim = new CollageAnimationState();
        view.anim.startScale = view.scale;
        view.anim.endScale = scaleAtFinish;
        view.anim.startTime = System.currentTimeMillis();
        view.anim.targetPoint = targetCenter;
        view.anim.startCenter = view.getCenter();
        view.anim.endCenter = targetCenter;
        // This is the target centre converted to view coordinates at the moment start runs.
        view.anim.startOffset = view.toViewCoordinates(targetCenter);
        // Integer division, so a view 1081 pixels wide gets a pivot x of 540.
        view.anim.pivot = new PointF(view.getWidth() / 2, view.getHeight() / 2);
        view.anim.duration = this.duration;
        view.anim.interruptible = this.interruptible;
        view.anim.easingType = this.easingType;
        view.anim.startTime = System.currentTimeMillis();
        if (this.focusPoint != null) {
            // For example, focus x 300, start centre x 100 and finishing scale 2 give 300 - 200 =
            // 100.
            float vFocusStart = (this.focusPoint.x - view.anim.startCenter.x * scaleAtFinish);
            float vFocusStartY = (this.focusPoint.y - view.anim.startCenter.y * scaleAtFinish);
            PointF startVFocus = new PointF(vFocusStart, vFocusStartY);
            ScaleOffset satTarget = new ScaleOffset(scaleAtFinish, startVFocus);
            view.fitToBounds(true, satTarget);
            // If satTarget.offset still holds the values of startVFocus, the pivot is the focus
            // point itself; any shift applied by fitToBounds moves the pivot by the same amount.
            view.anim.pivot = new PointF(satTarget.offset.x - vFocusStart + this.focusPoint.x, satTarget.offset.y - vFocusStartY + this.focusPoint.y);
        }

        view.invalidate();
    }
}
