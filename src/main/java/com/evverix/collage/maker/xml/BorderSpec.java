/*
 * Simple XML form of a border choice. The flag saved as "Null" is true when no border is chosen,
 * and Path then holds an empty string. A new spec means no border.
 */
package com.evverix.collage.maker.xml;

import org.simpleframework.xml.Element;

@Element(name = "Border")
public class BorderSpec {
    @Element(name = "Null")
    public boolean empty;

    @Element(name = "Path", required = false)
    private String path;

    public BorderSpec ()
    {
        empty = true;
        path = "";
    }

    public String getPath ()
    {
        return this.path;
    }

    public void setPath (String path)
    {
        this.path = path;
    }
}
