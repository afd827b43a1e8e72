/*
 * Opens a colour picker for a text sticker. A click hides any open control menu, inflates the
 * picker layout and seeds the picker with the holder's current text colour. It then registers a
 * TextColorChangedListener, which writes each picked colour to the holder and re-applies the
 * layout.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import android.view.View;
import android.view.View.OnClickListener;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.TextSticker;

class TextColorListener implements OnClickListener {
    final MageTextView view;

    TextColorListener(MageTextView view) {
        this.view = view;
    }

    /**
     * Called when a view has been clicked.
     *
     * @param v The view that was clicked.
     */
    @Override
    public void onClick(final View v) {
        final CollageBookEditorActivity editorActivity = (CollageBookEditorActivity)view.getContext();
        editorActivity.hideControlMenu();
        // The view's context must be a CollageBookEditorActivity and its parent a MageTextLayout;
        // otherwise either cast throws.
        final MageTextLayout thisMTVLayout = (MageTextLayout)view.getParent();

        final TextSticker holder = thisMTVLayout.getTextHolder();

        final int init = holder.getTextColor();

        final View controlView = editorActivity.getLayoutInflater().inflate(R.layout.fragment_text_color_control, null);
        final ColorPickerView cpv = (ColorPickerView)controlView.findViewById(R.id.text_color_picker_view);

        // The picker is seeded before the listener is attached, so any callback that setColor
        // might raise does not reach the holder.
        cpv.setColor(init);
        cpv.setOnColorChangedListener(new TextColorChangedListener(this, holder, thisMTVLayout));

        editorActivity.showControlMenu(controlView);
    }
}
