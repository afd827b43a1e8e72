/*
 * Simple XML form of a page background: BorderWidth, BackgroundType, and either FillColor or
 * Pattern. Each of the two setters also sets the type, so the last one called wins. A new spec is
 * type 1 with color 0, an empty pattern and a border of 0.
 */
package com.evverix.collage.maker.xml;

import org.simpleframework.xml.Element;

@Element(name = "Background")
public class BackgroundSpec {
    @Element(name = "BorderWidth")
    public int borderWidth;

    @Element(name = "Pattern", required = false)
    public String pattern;

    @Element(name = "FillColor", required = false)
    public int fillColor;

    // 1 = fill color, 2 = pattern
    @Element(name = "BackgroundType")
    public int backgroundType;

    public BackgroundSpec ()
    {
        pattern = "";
        fillColor = 0;
        borderWidth = 0;

        backgroundType = 1;
    }

    public int getBackgroundType ()
    {
        return this.backgroundType;
    }

    public void setFillColor (int fillColor)
    {
        this.backgroundType = 1;
        this.fillColor = fillColor;
    }

    public void setPattern (String path)
    {
        this.backgroundType = 2;
        this.pattern = path;
    }

    public void setBorderWidth (int borderWidth)
    {
        this.borderWidth = borderWidth;
    }
}
