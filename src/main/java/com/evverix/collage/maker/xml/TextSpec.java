/*
 * Simple XML record of one text sticker; the TextSticker constructor reads it and
 * TextSticker.copyToXml fills it. Every element is required. Scale, opacity and border default to
 * the CanvasItem values, and all four style flags start off. Text, font, size, color, gravity and
 * position start null or 0.
 */
package com.evverix.collage.maker.xml;

import android.graphics.Color;

import org.simpleframework.xml.Element;

@Element(name = "Text")
public class TextSpec {
    @Element(name = "Left")
    public float left;

    @Element(name = "Top")
    public float top;

    @Element(name = "Rotation")
    public float rotation;

    @Element(name = "Size")
    public float size;

    @Element(name = "TextColor")
    public int textColor;

    @Element(name = "Text")
    public String text;

    @Element(name = "Gravity")
    public int gravity;

    @Element(name = "Font")
    public String font;

    @Element(name = "Scale")
    public float scale;

    @Element(name = "Opacity")
    public float opacity;

    @Element(name = "BorderWidth")
    public int borderWidth;

    @Element(name = "BorderColor")
    public int borderColor;

    /**
     * Neither TextSticker method reads or writes ChildIndex, so it keeps whatever the spec holds,
     * 0 by default.
     */
    @Element(name = "ChildIndex")
    public int childIndex;

    @Element(name = "Bold")
    public boolean bold;

    @Element(name = "Italic")
    public boolean italic;

    @Element(name = "Underline")
    public boolean underline;

    @Element(name = "Strikethrough")
    public boolean strikethrough;

    public TextSpec ()
    {
        this.scale = 1;
        this.opacity = 1;
        this.borderWidth = 5;
        this.borderColor = Color.WHITE;
        this.childIndex = 0;
        this.bold = false;
        this.italic = false;
        this.underline = false;
        this.strikethrough = false;
    }
}
