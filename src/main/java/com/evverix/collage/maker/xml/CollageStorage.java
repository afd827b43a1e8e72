package com.evverix.collage.maker.xml;

import android.os.Environment;

import com.evverix.collage.maker.models.CollageProject;

import java.io.File;

import org.simpleframework.xml.Serializer;
import org.simpleframework.xml.core.Persister;

/**
 * Reads and writes projects as XML files in a "CollageMaker" folder on external storage.
 */
public class CollageStorage
{
    public CollageStorage ()
    {
    }

    /**
     * Returns null when the file is missing or cannot be parsed; callers must check.
     */
    public CollageProject loadCollage (String fileName)
    {
        Serializer serializer = new Persister();
        File canvasFile = null;
        CollageProject collage = null;

        File root = new File(Environment.getExternalStorageDirectory(), "CollageMaker");
        root.mkdirs(); // make the directory; if it exists don't worry about it!
        canvasFile = new File(root, fileName);

        try
        {
            collage = serializer.read (CollageProject.class, canvasFile);
        }
        catch (Exception e)
        {
            collage = null;
            e.printStackTrace();
        }

        return collage;
    }

    /**
     * Returns false when the file could not be written; the failure is also printed.
     */
    public boolean saveCollage (CollageProject collage)
    {
        Serializer serializer = new Persister();
        File canvasFile;

        File root = new File(Environment.getExternalStorageDirectory(), "CollageMaker");
        root.mkdirs(); // make the directory; if it exists don't worry about it!

        // getFileName creates a random name on first use, so an unnamed project gets a new file.
        canvasFile = new File(root, collage.getFileName());

        try
        {
            serializer.write (collage, canvasFile);
            return true;
        }
        catch (Exception e)
        {
            e.printStackTrace();
            return false;
        }
    }
}
