/*
 * Wraps one text sticker view and its remove icon, and copies the styling and placement stored in
 * a TextSticker onto them. applyLayout pushes rotation and opacity to the container. When a text
 * view is attached, it also applies that view's size, color, content, gravity, typeface,
 * decoration flags and outline. Size is left to the text itself, because only the top and left
 * margins are set.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.evverix.collage.maker.models.TextSticker;

public class MageTextLayout extends RelativeLayout {

    /**
     * Created along with the layout and attached to whichever remove icon setRemoveImageView
     * receives.
     */
    View.OnClickListener removeClickListener = new MageTextLayoutClickListener(this);

    private Context hostContext;

    MageTextView textView;

    private ImageView removeImageView;

    private TextSticker textHolder;

    public MageTextLayout(Context context) {
        super(context);
        hostContext = context;
    }

    public MageTextLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        hostContext = context;
    }

    public MageTextLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        hostContext = context;
    }

    public void applyLayout() {

        setRotation(textHolder.getRotation());

        // The text view is optional here; without it, only rotation, opacity and position are
        // applied.
        if (textView != null) {

            textView.setTextSize(textHolder.getTextSize());

            textView.setTextColor(textHolder.getTextColor());

            textView.setText(textHolder.getTextContent().getText());

            textView.setGravity(textHolder.getGravity());

            Typeface typeface = textHolder.getFont().getTypeface(getContext());

            // The holder's style value is applied on top of the font's typeface, so the font
            // supplies the family and the style picks variants such as bold or italic.
            textView.setTypeface(typeface, textHolder.getStyle());

            // Each decoration bit is set or cleared on its own while the view's other paint flags
            // are kept, so turning underline off leaves strikethrough untouched.
            if (textHolder.isUnderline()) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.UNDERLINE_TEXT_FLAG);
            } else {
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.UNDERLINE_TEXT_FLAG);
            }

            if (textHolder.isStrikethrough()) {
                textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
            } else {
                textView.setPaintFlags(textView.getPaintFlags() & ~Paint.STRIKE_THRU_TEXT_FLAG);
            }

            // A width of zero or less clears any outline left from an earlier call.
            if (textHolder.getBorderWidth() > 0) {
                textView.setStroke(textHolder.getBorderWidth(), textHolder.getBorderColor());
            } else {
                textView.clearStroke();
            }

        }

        setAlpha(textHolder.getOpacity());

        LayoutParams params = (LayoutParams) getLayoutParams();

        // Only the left and top margins come from the holder, truncated to whole pixels; the size
        // stays whatever the layout measures.
        params.setMargins((int) textHolder.getLeft(), (int) textHolder.getTop(), 0, 0);

        setLayoutParams(params);
    }


    public ImageView getRemoveImageView() {
        return removeImageView;
    }

    public TextSticker getTextHolder() {
        return textHolder;
    }

    public MageTextView getTextView() {
        return textView;
    }

    public void setRemoveImageView(ImageView removeImageView) {
        this.removeImageView = removeImageView;
        this.removeImageView.setOnClickListener(removeClickListener);
    }

    public void setTextHolder(TextSticker textHolder) {
        this.textHolder = textHolder;
    }

    public void setTextView(MageTextView textView) {
        this.textView = textView;
    }
}
