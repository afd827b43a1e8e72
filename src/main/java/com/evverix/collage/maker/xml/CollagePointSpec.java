/*
 * Simple XML record of one integer X and Y point with an Index; all three are required and start
 * at 0.
 */
package com.evverix.collage.maker.xml;

import org.simpleframework.xml.Element;

@Element(name = "CollagePoint")
public class CollagePointSpec {
    @Element(name = "X")
    public int x;

    @Element(name = "Y")
    public int y;

    @Element(name = "Index")
    public int index;

    public CollagePointSpec ()
    {
        this.x = 0;
        this.y = 0;
        this.index = 0;
    }
}
