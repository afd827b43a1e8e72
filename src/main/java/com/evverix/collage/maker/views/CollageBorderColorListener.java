/*
 * Writes each colour the picker reports into the piece's border colour, then redraws the image
 * view and reapplies the layout so the new stroke shows at once.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

class CollageBorderColorListener implements ColorPickerView.OnColorChangedListener {
    private final MageCollageLayout layout;
    final CollageBorderClickListener owner;

    CollageBorderColorListener(CollageBorderClickListener owner, MageCollageLayout layout) {
        this.owner = owner;
        this.layout = layout;
    }

    // 设置边框颜色
    @Override
    public void onColorChanged(int newColor) {
        layout.getCollagePictureHolder().setBorderColor(newColor);
        owner.imageView.invalidate();
        layout.refresh();
    }
}
