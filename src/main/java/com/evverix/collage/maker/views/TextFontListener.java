/*
 * Opens a font list for a text sticker. A click hides any open control menu, inflates the font
 * control and fills its list from a FontListAdapter. Item clicks go to TextFontSelectedListener,
 * which sets the chosen font on the holder and re-applies the parent MageTextLayout.
 */
package com.evverix.collage.maker.views;

import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ListView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.models.TextSticker;

class TextFontListener implements OnClickListener {
    final MageTextView view;

    TextFontListener(MageTextView view) {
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

        final View controlView = editorActivity.getLayoutInflater().inflate(R.layout.fragment_text_font_control, null);

        // The view's parent must be a MageTextLayout; otherwise this cast throws.
        final MageTextLayout thisMTVLayout = (MageTextLayout)view.getParent();

        final TextSticker holder = thisMTVLayout.getTextHolder();
        holder.getFont();

        final ListView lv = (ListView)controlView.findViewById(R.id.fonts_list);
        // Attaching the click listener before the adapter works, because item clicks can only
        // arrive after the control is shown below.
        lv.setOnItemClickListener(new TextFontSelectedListener(this, holder, lv, thisMTVLayout));

        lv.setAdapter(new FontListAdapter());

        editorActivity.showControlMenu(controlView);


    }
}
