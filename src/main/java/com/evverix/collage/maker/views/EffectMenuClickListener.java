/*
 * Swaps the editor's control menu for a newly inflated effect panel, whose radio group is filled
 * with effect items built from the image view's effect source.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;

class EffectMenuClickListener implements View.OnClickListener {
    final MageImageView view;

    EffectMenuClickListener(MageImageView view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        CollageBookEditorActivity cbEditor = (CollageBookEditorActivity) this.view.getContext();
        cbEditor.hideControlMenu();
        View effectMenu = cbEditor.getLayoutInflater().inflate(R.layout.fragment_effect_control, null);
        MenuItemsRadioGroup menuGroup = (MenuItemsRadioGroup) effectMenu.findViewById(R.id.effects_menus);
        // The effect source is prepared only when it is still null, so later opens reuse the one
        // built on the first open.
        if (this.view.effectSource == null) {
            this.view.prepareEffectSource();
        }

        menuGroup.addEffectItems(this.view.getContext(), this.view.effectSource, true);
        cbEditor.showControlMenu(effectMenu);
    }
}
