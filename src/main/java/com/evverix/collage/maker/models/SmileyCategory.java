/*
 * Holds a titled group of smiley packs found under "smileys/<folder>" in the assets. loadSmileys
 * lists that folder, creates one SmileyPack per distinct pack name, loads that pack's smileys and
 * appends it. After that, packs are reached by index.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.content.res.AssetManager;

import java.io.IOException;
import java.util.ArrayList;

public class SmileyCategory {
    private ArrayList<SmileyPack> packs;
    private String title, folder;

    public SmileyCategory(String title, String folder) {
        this.title = title;
        this.folder = folder;
        packs = new ArrayList<SmileyPack>();
    }

    public int getPackCount() {
        return packs.size();
    }

    public SmileyPack getPack(int index) {
        return packs.get(index);
    }

    /**
     * Returns false only when listing the folder throws IOException, so an empty folder still
     * gives true. names exists only for one call, so calling this again appends the packs a second
     * time.
     */
    public boolean loadSmileys(Context context) {
        AssetManager assetManager = context.getAssets();
        try {
            ArrayList<String> names = new ArrayList<String>();
            for (String smileyPack : assetManager.list("smileys/" + folder)) {
                // A device lists the pack folders ("marks"); Robolectric lists the files below them
                // ("marks/a.png"), so the pack is the first part of the name, taken once.
                smileyPack = smileyPack.split("/")[0];
                if (names.contains(smileyPack)) continue;
                names.add(smileyPack);
                // For folder "animals" and the entry "marks/a.png", the pack path is
                // "animals/marks".
                SmileyPack pack = new SmileyPack(folder + "/" + smileyPack);
                pack.loadSmileys(context);
                packs.add(pack);
            }
            return true;
        } catch (IOException e) {
            e.printStackTrace();
        }
        return false;
    }

}
