/*
 * Holds a page background choice, either a fill color or a pattern asset, plus a border width, and
 * copies it to and from a BackgroundSpec. The color and image setters also set the type, so the
 * last one called decides which branch writeToXml and readFromXml take.
 */
package com.evverix.collage.maker.models;

import com.evverix.collage.maker.xml.BackgroundSpec;

public class BackgroundChoice {
    // 1 = fill color, 2 = pattern image
    private int type;
    private int color;
    private BackgroundAsset image;
    /**
     * Starts at 10 until setBorderWidth or readFromXml replaces it.
     */
    private int borderWidth = 10;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public void writeToXml(BackgroundSpec backgroundSpec) {

        // Only the value matching type is written; while type is still 0, neither branch runs and
        // the spec keeps whatever fill or pattern it already held, so only the border width is
        // copied.
        if (type == 1) {
            backgroundSpec.setFillColor(color);
        }

        if (type == 2) {
            backgroundSpec.setPattern(image.getAssetPath());
        }

        backgroundSpec.setBorderWidth(borderWidth);
    }

    public void setImage(BackgroundAsset image) {
        this.image = image;
        setType(2);
    }

    public int getColor() {
        return color;
    }

    /**
     * Goes through setColor or setImage, so type follows the saved BackgroundType; the other field
     * keeps its earlier value.
     */
    public void readFromXml(BackgroundSpec backgroundSpec) {
        if (backgroundSpec.getBackgroundType() == 1) {
            setColor(backgroundSpec.fillColor);
        }

        if (backgroundSpec.getBackgroundType() == 2) {
            setImage(new BackgroundAsset(backgroundSpec.pattern));
        }

        setBorderWidth(backgroundSpec.borderWidth);
    }

    public void setColor(int color) {
        this.color = color;
        setType(1);
    }

    public BackgroundAsset getImage() {
        return this.image;
    }

    public void setBorderWidth(int width) {
        borderWidth = width;
    }

    public int getBorderWidth() {
        return borderWidth;
    }
}
