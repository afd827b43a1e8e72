/*
 * Simple XML form of a template collage: output width and height, inner border, template id, and
 * lists of photo and point records. reset clears both lists and zeroes the numbers so one instance
 * can be refilled. The getters return the live lists, so edits through them change the spec.
 */
package com.evverix.collage.maker.xml;

import java.util.ArrayList;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.ElementList;

@Element(name = "Collage")
public class CollageSpec {
    @Element(name = "Width")
    public int width;

    @Element(name = "Height")
    public int height;

    @Element(name = "InnerBorder")
    public int innerBorder;

    @Element(name = "TemplateId")
    public int templateId;

    @ElementList(name = "CollagePhotos")
    public ArrayList<CollagePhotoSpec> photos = new ArrayList<CollagePhotoSpec>();

    @ElementList(name = "CollagePoints")
    public ArrayList<CollagePointSpec> points = new ArrayList<CollagePointSpec>();
    public CollageSpec ()
    {
    }

    /**
     * Clears the lists in place rather than replacing them, so lists already obtained from
     * getPhotos or getPoints become empty too.
     */
    public void reset ()
    {
        photos.clear();
        points.clear();
        width = 0;
        height = 0;
        innerBorder = 0;
        templateId = 0;
    }

    public void addPhoto (CollagePhotoSpec photo)
    {
        this.photos.add(photo);
    }

    public void addPoint (CollagePointSpec point)
    {
        this.points.add(point);
    }

    public ArrayList<CollagePointSpec> getPoints ()
    {
        return this.points;
    }

    public ArrayList<CollagePhotoSpec> getPhotos ()
    {
        return this.photos;
    }
}
