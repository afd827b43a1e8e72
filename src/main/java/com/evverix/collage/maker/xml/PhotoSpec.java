/*
 * Simple XML record of one photo item on a page: path, position, rotation, shape settings,
 * optional filter and image crop values, scale, opacity, border and child order. Filter and the
 * three Image fields are optional, and every other element must be present in saved XML.
 */
package com.evverix.collage.maker.xml;

import android.graphics.Color;

import org.simpleframework.xml.Element;

@Element(name = "Photo")
public class PhotoSpec {
    @Element(name = "Path")
    public String path;

    @Element(name = "Left")
    public float left;

    @Element(name = "Top")
    public float top;

    @Element(name = "Rotation")
    public float rotation;

    @Element(name = "ShapeType")
    public int shapeType;

    @Element(name = "Filter", required = false)
    public int filter;

    @Element(name = "ImageScale", required = false)
    public float imageScale;

    @Element(name = "ImageCenterX", required = false)
    public float imageCenterX;

    @Element(name = "ImageCenterY", required = false)
    public float imageCenterY;

    @Element(name = "Scale")
    public float scale;

    @Element(name = "Opacity")
    public float opacity;

    @Element(name = "BorderWidth")
    public int borderWidth;

    @Element(name = "BorderColor")
    public int borderColor;

    @Element(name = "CornerRadius")
    public float cornerRadius;

    @Element(name = "ShapeEdges")
    public int shapeEdges;

    @Element(name = "InnerRadius")
    public float innerRadius;

    @Element(name = "ChildIndex")
    public int childIndex;

    /**
     * Scale, opacity and border match the CanvasItem defaults (1, 1, width 5, white); shapeEdges
     * starts at 5 and innerRadius at 0.5, and unlisted fields such as the image crop values start
     * at 0.
     */
    public PhotoSpec ()
    {
        this.scale = 1;
        this.opacity = 1;
        this.borderWidth = 5;
        this.shapeEdges = 5;
        this.innerRadius = 0.5f;
        this.borderColor = Color.WHITE;
        this.childIndex = 0;
        this.cornerRadius = 0f;
    }
}
