package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

/**
 * Color picker callback. It stores each picked color as the border color, redraws the image view
 * through the owning BorderClickListener and notifies the layout.
 */
class BorderColorListener implements ColorPickerView.OnColorChangedListener {
    final BorderClickListener clickListener;
    private final MageLayout layout;

    BorderColorListener(BorderClickListener clickListener, MageLayout layout) {
        this.clickListener = clickListener;
        this.layout = layout;
    }

    @Override
    public void onColorChanged(int color) {
        layout.getPictureHolder().setBorderColor(color);
        this.clickListener.imageView.invalidate();
        layout.onPictureChanged();
    }
}
