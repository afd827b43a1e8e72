/*
 * Models a text item on the collage canvas: it extends CanvasItem with font, size, color, gravity
 * and four style flags. It converts to and from a TextSpec for saving. createView builds an
 * editable view group for the editor, and renderToBuffer draws the text into a pixel buffer for
 * export. Size changes step by 2 within the CollageDefaults bounds, and getStyle folds bold and
 * italic into one Typeface style.
 */
package com.evverix.collage.maker.models;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.R;
import com.evverix.collage.maker.touch.TextTouchListener;
import com.evverix.collage.maker.utils.BitmapFiles;
import com.evverix.collage.maker.utils.PhotoProcessing;
import com.evverix.collage.maker.views.MageTextLayout;
import com.evverix.collage.maker.views.MageTextView;
import com.evverix.collage.maker.xml.TextSpec;

import java.io.File;
import java.nio.ByteBuffer;

import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root
public class TextSticker extends CanvasItem {
    @Element
    private boolean bold;

    @Element
    private boolean italic;

    @Element
    private boolean underline;

    @Element
    private boolean strikethrough;

    @Element
    private float textSize;

    @Element
    private int textColor;

    /**
     * Left null by the no-argument constructor; createView and copyToXml dereference textContent,
     * and copyToXml and renderToBuffer dereference font, so both must be set first.
     */
    @Element
    private TextContent textContent;

    @Element
    private int gravity;

    @Element
    private FontAsset font;

    /**
     * The four style flags start off, and CanvasItem supplies the scale, opacity and border
     * defaults.
     */
    public TextSticker ()
    {
        super();
        this.bold = false;
        this.italic = false;
        this.underline = false;
        this.strikethrough = false;
    }

    /**
     * Builds a sticker from saved XML; the font is rebuilt from its saved asset path, with no name.
     */
    public TextSticker(TextSpec textChildSpec)
    {
        // The implicit super() applies the CanvasItem defaults first, and then each saved field
        // overwrites them. Width and height are not in TextSpec and stay 0, and childIndex is not
        // read.
        textSize = textChildSpec.size;
        textColor = textChildSpec.textColor;
        textContent = new TextContent();
        textContent.setText(textChildSpec.text);
        gravity = textChildSpec.gravity;
        font = new FontAsset("", textChildSpec.font);
        bold = textChildSpec.bold;
        italic = textChildSpec.italic;
        underline = textChildSpec.underline;
        strikethrough = textChildSpec.strikethrough;

        // left and top are protected in CanvasItem and set directly; the remaining fields go
        // through setters that store the values unchanged.
        left = textChildSpec.left;
        top = textChildSpec.top;
        this.setRotation(textChildSpec.rotation);
        this.setOpacity(textChildSpec.opacity);
        this.setScale(textChildSpec.scale);
        this.setBorderColor(textChildSpec.borderColor);
        this.setBorderWidth(textChildSpec.borderWidth);
    }

    public float getTextSize() { return textSize; }

    /**
     * Builds a MageTextLayout that holds this sticker and a MageTextView bound to the shared
     * TextContent. Only rotation, color, size and text are applied here; font, style flags,
     * gravity, opacity, scale, left and top are not.
     */
    public ViewGroup createView(Context context) {
        MageTextLayout layout = new MageTextLayout(context);
        layout.setTextHolder(this);
        layout.setRotation(rotation);

        MageTextView text = new MageTextView(context);
        text.setTextObject(textContent);
        text.setTextColor(getTextColor());
        text.setTextSize(textSize);
        text.setText(textContent.getText());

        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layout.addView(text, layoutParams);
        layout.setTextView(text);

        // The listener is attached to the text view but receives the whole layout.
        text.setOnTouchListener(new TextTouchListener(layout));

        ImageView removeImage = new ImageView(context);
        removeImage.setImageDrawable(context.getResources().getDrawable(R.drawable.ic_remove_object));

        RelativeLayout.LayoutParams rip = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        // Starts hidden. It is added after the text view, so it draws above it, and the layout
        // keeps a reference through setRemoveImageView.
        removeImage.setVisibility (View.GONE);
        layout.setRemoveImageView(removeImage);
        layout.addView(removeImage, rip);

        return layout;
    }

    public void setTextSize(float textSize) { this.textSize = textSize; }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public void setTextContent(TextContent textContent) { this.textContent = textContent; }

    public void setFont(FontAsset font) { this.font = font;  }

    /**
     * Inverse of the TextSpec constructor, field by field; the font is saved as its asset path,
     * which the constructor turns back into a FontAsset, and childIndex is not touched.
     */
    public void copyToXml(TextSpec spec)
    {
        spec.rotation = getRotation();
        spec.opacity = getOpacity();
        spec.scale  = getScale();
        spec.top = getTop();
        spec.left = getLeft();
        spec.borderColor = getBorderColor();
        spec.borderWidth = getBorderWidth();
        spec.bold = this.bold;
        spec.italic = this.italic;
        spec.strikethrough = this.strikethrough;
        spec.underline = this.underline;
        spec.size = this.textSize;
        spec.font = this.font.getPath();
        spec.gravity = this.gravity;
        spec.textColor = this.textColor;
        spec.text = this.textContent.getText();
    }

    /**
     * Draws the text into a width by height bitmap, saves it to a temporary file, then draws that
     * file into buffer at the scaled position.
     */
    public void renderToBuffer (ByteBuffer buffer, int width, int height, float scale, int pad, Context context)
    {
        // Laid out at the full output size before any content is set, so gravity places the text
        // within the width by height area.
        MageTextView textView = new MageTextView(context);
        textView.layout(0, 0, width, height);
        textView.setTextColor(getTextColor());
        textView.setText(getTextContent().getText());

        // Combines the font asset's typeface with the bold and italic style from getStyle.
        textView.setTypeface(getFont().getTypeface(context), getStyle());

        // Stroke width scales with the output, e.g. border 5 at scale 2 gives a stroke of 10; a
        // width of 0 skips the stroke.
        if (getBorderWidth() > 0) {
            textView.setStroke ((int) (getBorderWidth() * scale), getBorderColor());
        }
        // Scaled and truncated to an int: size 20 at scale 2 gives 39.2, then 39.
        textView.setTextSize((int) (getTextSize() * scale * 0.98));
        textView.setGravity(getGravity());
        // Each flag is set or cleared explicitly, so the paint matches the sticker whatever flags
        // the view started with.
        if (isUnderline()) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
        }
        if (isStrikethrough()) {
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        } else {
            textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // ARGB_8888 keeps the area around the glyphs transparent.
        Bitmap b = Bitmap.createBitmap(width, height,
                Bitmap.Config.ARGB_8888);
        Canvas c = new Canvas(b);
        textView.getPaint().setAntiAlias(true);
        textView.draw(c);

        // The bitmap is recycled right after saving, since only the file path is used from here
        // on.
        String path = BitmapFiles.saveBitmap(b, 2, "temp");
        b.recycle();

        // pad is added to both left and top before scaling; the text is drawn at its opacity.
        PhotoProcessing.drawFileBM(buffer,path, (int)((getLeft() + pad) * scale), (int)((getTop() + pad) * scale), (int)(getOpacity() * 255), getRotation());
        // The temporary file is removed once drawFileBM has returned.
        new File (path).delete();

    }

    /**
     * If the maximum were 60, a size of 59 would stay at 59, since 61 passes it; the size never
     * steps past the bound.
     */
    public void increaseTextSize() {
        // Grows by 2 only while the result stays within CollageDefaults.maxTextSize.
        if ((textSize + 2) <= CollageDefaults.maxTextSize) { textSize = textSize + 2; }
    }

    public void setGravity(int gravity) {
        this.gravity = gravity;
    }

    /**
     * If the minimum were 8, a size of 9 would stay at 9, since 7 falls below it.
     */
    public void decreaseTextSize() {
        // Shrinks by 2 only while the result stays at or above CollageDefaults.minTextSize.
        if ((textSize - 2) >= CollageDefaults.minTextSize) { textSize = textSize - 2; }
    }

    public int getTextColor() {
        return this.textColor;
    }

    public TextContent getTextContent() {
        return this.textContent;
    }

    public int getGravity() {
        return this.gravity;
    }

    public FontAsset getFont() {
        return this.font;
    }

    public void toggleBold() {
        if (this.bold) { this.bold = false; } else { this.bold = true; }
    }

    public void toggleItalic() {
        if (this.italic) { this.italic = false; } else { this.italic = true; }
    }

    public boolean isUnderline() {
        return this.underline;
    }

    public void toggleUnderline() {
        if (this.underline) { this.underline = false; } else { this.underline = true; }
    }

    public boolean isStrikethrough() {
        return this.strikethrough;
    }

    public void toggleStrikethrough() {
        if (this.strikethrough) { this.strikethrough = false; } else { this.strikethrough = true; }
    }

    /**
     * Maps the two flags to one of four Typeface styles; underline and strikethrough are paint
     * flags, not typeface styles, and renderToBuffer applies them separately.
     */
    public int getStyle() {
        if (bold && !italic) {
            return Typeface.BOLD;
        }

        if (!bold && italic) {
            return Typeface.ITALIC;
        }

        if (bold && italic) {
            return Typeface.BOLD_ITALIC;
        }

        return Typeface.NORMAL;
    }
}
