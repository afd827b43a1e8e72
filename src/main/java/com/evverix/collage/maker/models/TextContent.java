/*
 * Mutable holder for a text sticker's string, shared by reference between TextSticker and the
 * MageTextView that createView builds.
 */
package com.evverix.collage.maker.models;

public class TextContent {
    private String text;

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
