/*
 * Holds the chosen border asset, or null for no border, and maps it to and from a BorderSpec,
 * where the empty flag stands for null.
 */
package com.evverix.collage.maker.models;

import com.evverix.collage.maker.xml.BorderSpec;

public class BorderSelection {
    private BorderAsset border;

    public BorderAsset getBorder()
    {
        return border;
    }

    public void writeToXml(BorderSpec borderSpec) {

        // With no border, the spec gets empty set and an empty path, so readFromXml restores null.
        if (border != null) {
            borderSpec.empty = false;
            borderSpec.setPath(border.getFileName());
        }
        else {
            borderSpec.empty = true;
            borderSpec.setPath("");
        }
    }

    public void setBorder(BorderAsset border)
    {
        this.border = border;
    }

    public void readFromXml (BorderSpec spec)
    {
        // A non-empty spec always yields a new BorderAsset built from the saved path, not the
        // instance that was saved.
        if (spec.empty == false)
        {
            border = new BorderAsset(spec.getPath());
        }
        else
        {
            border = null;
        }
    }
}
