/*
 * Simple XML record for one photo slot of a template collage. It is keyed by Index and holds the
 * photo Path plus optional border, filter, scale, center and rotation values. CornerRadius is
 * required and defaults to 30; the other numeric fields start at 0.
 */
package com.evverix.collage.maker.xml;

import org.simpleframework.xml.Element;

@Element(name = "CollagePhoto")
public class CollagePhotoSpec {
    @Element(name = "Index")
    public int index;

    @Element(name = "Path")
    public String path;

    @Element(name = "BorderWidth", required = false)
    public int borderWidth;

    @Element(name = "BorderColor", required = false)
    public int borderColor;

    @Element(name = "Filter", required = false)
    public int filter;

    @Element(name = "Scale", required = false)
    public float scale;

    @Element(name = "CenterX", required = false)
    public float centerX;

    @Element(name = "CenterY", required = false)
    public float centerY;

    @Element(name = "Rotation", required = false)
    public float rotation;

    @Element(name = "CornerRadius")
    public float cornerRadius;

    public CollagePhotoSpec ()
    {
        this.cornerRadius = 30;
    }
}
