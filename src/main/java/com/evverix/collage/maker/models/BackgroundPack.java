/*
 * Lists the image files in one subfolder of the app's "backgrounds" asset folder and keeps a
 * BackgroundAsset for each, reached by index. getCount and getBackground see an empty list until
 * loadBackgrounds has run.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class BackgroundPack
{
    private String folder;
    private String name;

    private ArrayList<BackgroundAsset> backgrounds;

    public BackgroundPack(String name, String folder)
    {
        this.name = name;
        this.folder = folder;
        backgrounds = new ArrayList<BackgroundAsset>();
    }

    public int getCount()
    {
        return backgrounds.size();
    }

    public BackgroundAsset getBackground(int index) { return backgrounds.get(index); }

    /**
     * Returns true once the folder listing succeeds, even if the folder held no images; on
     * IOException it prints the trace and returns false. Each call appends again, so loading twice
     * duplicates every entry.
     */
    public boolean loadBackgrounds(Context context)
    {
        boolean success = false;
        AssetManager assets = context.getAssets();

        try
        {
            String[] s = assets.list("backgrounds/" + folder);

            for (String name : s)
            {
                // Uses contains, not endsWith, so any name holding ".png" or ".jpg" anywhere
                // passes.
                if (name.contains(".png") || name.contains(".jpg"))
                {
                    // Stored relative to "backgrounds/", as folder/name.
                    backgrounds.add(new BackgroundAsset(folder + "/" + name));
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
}
