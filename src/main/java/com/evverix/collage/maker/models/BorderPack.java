/*
 * Lists the image files in one subfolder of the "borders" asset folder and keeps a BorderAsset for
 * each, reached by index. loadBorders must run first. loadBitmaps then walks the loaded assets and
 * calls getThumbnail on each with the context.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class BorderPack
{
    private String folder;
    private String name;

    private ArrayList<BorderAsset> borders;

    public BorderPack(String name, String folder)
    {
        this.name = name;
        this.folder = folder;
        borders = new ArrayList<BorderAsset>();
    }

    public int getCount()
    {
        return borders.size();
    }

    public BorderAsset getBorder(int index) { return borders.get(index); }

    /**
     * Returns true once the listing succeeds, even with no images; on IOException it prints the
     * trace and returns false. Repeat calls append duplicates.
     */
    public boolean loadBorders(Context context)
    {
        boolean success = false;
        AssetManager assets = context.getAssets();

        try
        {
            String[] s = assets.list("borders/" + folder);

            for (String name : s)
            {
                if (name.contains(".png") || name.contains(".jpg"))
                {
                    // Stored relative to "borders/", as folder/name.
                    borders.add(new BorderAsset(folder + "/" + name));
                }
            }

            success = true;
        }
        catch (IOException e)
        {
            e.printStackTrace();
        }

        return success;
    }

    /**
     * Discards each returned thumbnail, so any effect comes from what getThumbnail does inside the
     * asset; it does nothing before loadBorders has added assets.
     */
    public void loadBitmaps (Context context)
    {
        if (borders == null) { return; }

        for (BorderAsset asset : borders)
        {
            asset.getThumbnail(context);
        }
    }
}
