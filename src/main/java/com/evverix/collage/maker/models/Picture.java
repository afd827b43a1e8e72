/*
 * Wraps an image file path for a collage photo, along with an optional bitmap, view and cached
 * pixel dimensions held only in memory. Only the path is written to XML. writeToParcel writes only
 * the path, and the Parcel constructor reads only the path, so loaded state, view and bitmap do
 * not survive either trip.
 */
package com.evverix.collage.maker.models;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Parcel;
import android.os.Parcelable;
import android.view.View;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class Picture implements Parcelable {

    /**
     * The only field written by the serializer and the Parcel code.
     */
    @Element
    private String path;
    private boolean loaded = false;
    private View view;
    private int[] dimensions = null;
    private Bitmap bitmap;

    public Picture(Parcel in)
    {
        path = in.readString();
    }

    public Picture(String path)
    {
        this.path = path;
        this.loaded = false;
    }

    public void setBitmap(Bitmap bitmap)
    {
        this.bitmap = bitmap;
    }

    public void setView(View view)
    {
        this.view = view;
    }

    public void setPath(String path)
    {
        this.path = path;
    }

    public void setLoaded(boolean loaded)
    {
        this.loaded = loaded;
    }

    /**
     * Decodes only the image header (inJustDecodeBounds), so no pixels are loaded. The result is
     * cached as [width, height], so later setPath calls do not refresh it.
     */
    public int[] getDimensions()
    {
        if (dimensions != null) { return dimensions; }

        dimensions = new int[2];

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(path, options);
        dimensions[0] = options.outWidth;
        dimensions[1] = options.outHeight;

        return dimensions;
    }

    public String getPath()
    {
        return this.path;
    }

    public boolean isLoaded()
    {
        return this.loaded;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Must stay in step with the Parcel constructor, which reads back exactly one string.
        dest.writeString(path);
    }

    public static final Parcelable.Creator<Picture> CREATOR = new PictureCreator();
}
