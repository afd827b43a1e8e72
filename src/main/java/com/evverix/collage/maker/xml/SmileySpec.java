/*
 * Simple XML record of one smiley item: asset path, optional name, position, offsets, rotation,
 * scale, opacity, border and child order. Name is its only optional element. Defaults put it at
 * the origin, unrotated, unscaled and opaque, with a white border of width 5 and an empty name and
 * path.
 */
package com.evverix.collage.maker.xml;

import android.graphics.Color;

import org.simpleframework.xml.Element;

@Element(name = "Smiley")
public class SmileySpec {
    @Element(name = "Name",required = false)
    public String name;

    @Element(name = "Left")
    public float left;

    @Element(name = "Top")
    public float top;

    @Element(name = "Rotation")
    public float rotation;

    @Element(name = "Scale")
    public float scale;

    @Element(name = "Opacity")
    public float opacity;

    @Element(name = "BorderWidth")
    public int borderWidth;

    @Element(name = "BorderColor")
    public int borderColor;

    /**
     * With no name given, Simple XML uses the field name, so these are saved as offsetX and
     * offsetY, unlike the capitalized names around them.
     */
    @Element
    public float offsetX;

    @Element
    public float offsetY;

    @Element(name = "ChildIndex")
    public int childIndex;

    @Element(name = "Path")
    public String path;

    public SmileySpec ()
    {
        this.left = 0;
        this.top = 0;
        this.rotation = 0;
        this.scale = 1;
        this.opacity = 1;
        this.offsetX = 0;
        this.offsetY = 0;
        this.borderWidth = 5;
        this.borderColor = Color.WHITE;
        this.childIndex = 0;
        this.name = "";
        this.path = "";
    }

    public void setPath (String path)
    {
        this.path = path;
    }

    public void setName (String name)
    {
        this.name = name;
    }
}
