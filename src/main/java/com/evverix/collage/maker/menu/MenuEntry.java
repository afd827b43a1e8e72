/*
 * Holds one menu item: its title, icon, click listener, visible and selected flags, a tag, and
 * optional lists of child and parent entries that let items nest. Both constructors start the
 * entry visible and unselected. The no-argument constructor leaves title, icon and listener null.
 */
package com.evverix.collage.maker.menu;

import android.graphics.drawable.Drawable;
import android.view.View;

import java.util.ArrayList;
import java.util.Iterator;

public class MenuEntry
{

    private String title;
    private Drawable icon;
    private View.OnClickListener listener;
    private boolean visible;
    private boolean selected;
    private Object tag;
    private ArrayList<MenuEntry> children;
    private ArrayList<MenuEntry> parents;

    public MenuEntry()
    {
        visible = true;
        selected = false;
    }

    public MenuEntry(String title, Drawable icon, View.OnClickListener listener)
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

    /**
     * Creates the child list on the first call and appends every entry of items in order, keeping
     * duplicates; until then getChildren returns null. The loop's update clause does the add after
     * the body has fetched the next entry.
     */
    public void addChildren(ArrayList<MenuEntry> items)
    {
        if(children == null)
            children = new ArrayList<>();
        MenuEntry child;
        for(Iterator<MenuEntry> iterator = items.iterator(); iterator.hasNext(); children.add(child))
            child = iterator.next();

    }

    public void setSelected(boolean selected)
    {
        this.selected = selected;
    }

    public Drawable getIcon()
    {
        return icon;
    }

    /**
     * Keeps the caller's list itself, so later changes to that list show through getParents.
     */
    public void setParents(ArrayList<MenuEntry> parents)
    {
        this.parents = parents;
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

    public ArrayList<MenuEntry> getChildren()
    {
        return children;
    }

    public ArrayList<MenuEntry> getParents()
    {
        return parents;
    }

    public Object getTag()
    {
        return tag;
    }
}
