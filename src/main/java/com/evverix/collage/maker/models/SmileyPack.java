/*
 * Lists the image files in one subfolder of the "smileys" asset folder and wraps each in a Smiley,
 * reached by index once loadSmileys has run.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class SmileyPack {
    private String folder;

    private ArrayList<Smiley> smileys;

    public SmileyPack(String folder)
    {
        this.folder = folder;
        smileys = new ArrayList<Smiley>();
    }

    public int getCount()
    {
        return smileys.size();
    }

    public Smiley getSmiley(int index) { return smileys.get(index); }

    /**
     * Returns true once the listing succeeds, even with no images, and false after printing an
     * IOException; each call appends again, so repeat loads duplicate entries.
     */
    public boolean loadSmileys(Context context)
    {
        boolean success = false;
        AssetManager assets = context.getAssets();

        try
        {
            String[] s = assets.list("smileys/" + folder);

            for (String name : s) {
                if (name.contains(".png") || name.contains(".jpg")) {
                    // Stored relative to "smileys/" as folder/name; the second Smiley argument is
                    // always empty here.
                    Smiley smiley = new Smiley(folder + "/" + name, "");
                    smileys.add(smiley);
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
