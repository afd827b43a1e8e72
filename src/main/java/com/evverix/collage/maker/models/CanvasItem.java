/*
 * Base position, size and appearance state for an item on the collage canvas, serialized by Simple
 * XML through its @Element fields. Subclasses such as TextSticker set left, top and rotation
 * directly. The shift and rotate helpers change the stored values in place. The rotated width and
 * height getters swap the two dimensions unless the rotation is a multiple of 180.
 */
package com.evverix.collage.maker.models;

import android.graphics.Color;

import org.simpleframework.xml.Element;

@Element
public class CanvasItem {
    @Element
    protected float left;

    @Element
    protected float top;

    @Element
    protected float rotation;

    @Element
    private float width;

    @Element
    private float height;

    @Element
    private float scale;

    @Element
    private float opacity;

    @Element
    private int borderWidth;

    @Element
    private int borderColor;

    /**
     * Defaults are unscaled and fully opaque, with a white border of width 5; position, rotation
     * and size start at 0.
     */
    public CanvasItem() {
        this.scale = 1.0f;
        this.opacity = 1.0f;
        this.borderWidth = 5;
        this.borderColor = Color.WHITE;
    }

    /**
     * Moving left lowers left, and shiftUp lowers top, so y grows downward.
     */
    public void shiftLeft(int shift) {
        this.left -= shift;
    }

    public void shiftRight(int shift) {
        this.left += shift;
    }

    public void setLeft(float left) {
        this.left = left;
    }

    public void shiftUp(int shift) {
        this.top -= shift;
    }

    public void setTop(float top) { this.top = top; }

    public void shiftDown(int shift) {
        this.top += shift;
    }

    public void setRotation(float rotation)
    {
        this.rotation = rotation;
    }

    public void setBorderWidth (int width) { this.borderWidth = width; }

    public void setScale(float scale)
    {
        this.scale = scale;
    }

    public void setBorderColor(int color)
    {
        this.borderColor = color;
    }

    /**
     * Subtracts 360 at most once, so the result lands in [0, 360) only when degrees is under 360
     * and rotation started in that range; e.g. 350 plus 20 gives 370, then 10.
     */
    public void rotateClockwise (float degrees)
    {
        this.rotation += degrees;

        if (this.rotation >= 360) { this.rotation -= 360; }
    }

    /**
     * Mirror of rotateClockwise: 10 minus 30 gives -20, plus 360 gives 340.
     */
    public void rotateCounterClockwise (float degrees)
    {
        this.rotation -= degrees;

        if (this.rotation < 0) { this.rotation += 360; }
    }

    /**
     * Compounds: two calls with 1.1 leave scale at 1.21, not 1.2.
     */
    public void scaleBy(float factor)
    {
        this.scale *= factor;
    }

    public void setOpacity(float opacity) { this.opacity = opacity; }

    public void setWidth(float width) { this.width = width; }

    public float getLeft() { return this.left; }

    public void setHeight(float height) { this.height = height; }

    public float getTop() { return this.top; }

    public float getRotation() { return this.rotation; }

    public float getScale() { return this.scale; }

    public float getOpacity() { return this.opacity; }

    public int getBorderWidth() { return this.borderWidth; }

    public int getBorderColor() { return this.borderColor; }

    public float getWidth() { return this.width; }

    public float getHeight() { return this.height; }

    /**
     * Truncates rotation to whole degrees and drops the sign. At 0, 180 or -180 the width is kept,
     * and any other angle returns height; e.g. 90 and 45 both return height, and 180.5 truncates
     * to 180 and returns width.
     */
    public float getRotatedWidth()
    {
        int wholeDegrees = (int)rotation;
        if (wholeDegrees < 0) { wholeDegrees = -wholeDegrees; }

        if (wholeDegrees % 180 == 0)
        {
            return width;
        }
        else
        {
            return height;
        }
    }

    /**
     * Uses the same test as getRotatedWidth: height at multiples of 180, width otherwise.
     */
    public float getRotatedHeight()
    {
        int wholeDegrees = (int)rotation;
        if (wholeDegrees < 0) { wholeDegrees = -wholeDegrees; }

        if (wholeDegrees % 180 == 0)
        {
            return height;
        }
        else
        {
            return width;
        }
    }
}
