package com.evverix.collage.maker.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

/**
 * Menu entry with optional child and parent lists. New items start visible and unselected.
 */
public class MenuItem2
{

    private String title;
    private Drawable icon;
    private View.OnClickListener listener;
    private boolean visible;
    private boolean selected;
    private Object tag;
    private ArrayList<MenuItem2> children;
    private ArrayList<MenuItem2> parents;

    public MenuItem2()
    {
        visible = true;
        selected = false;
    }

    public MenuItem2(String title, Drawable icon, View.OnClickListener listener)
    {
        visible = true;
        this.title = title;
        this.icon = icon;
        this.listener = listener;
        selected = false;
    }

    public String getTitle()
    {
        return title;
    }

    public void addChildren(ArrayList<MenuItem2> arrayList)
    {
        // The child list is created lazily, so getChildren returns null until the first call here.
        if(children == null)
            children = new ArrayList<>();
        MenuItem2 menuItem2;
        // Items are copied into this item's own list, so later edits to the argument are not seen.
        // A null argument throws.
        for(Iterator<MenuItem2> iterator = arrayList.iterator(); iterator.hasNext(); children.add(menuItem2))
            menuItem2 = iterator.next();

    }

    public void setSelected(boolean flag)
    {
        selected = flag;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    public void setParents(ArrayList<MenuItem2> arrayList)
    {
        // Keeps the given list itself, so the caller and this item share it.
        parents = arrayList;
    }

    public View.OnClickListener getListener()
    {
        return listener;
    }

    public boolean isSelected()
    {
        return selected;
    }

    public boolean isVisible()
    {
        return visible;
    }

    public ArrayList<MenuItem2> getChildren()
    {
        return children;
    }

    public ArrayList<MenuItem2> getParents()
    {
        return parents;
    }

    public Object getTag()
    {
        return tag;
    }
}
