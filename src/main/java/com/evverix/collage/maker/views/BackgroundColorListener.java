/*
 * Color picker callback for the background color page: each color change is written into the
 * shared BackgroundChoice, and then the editor activity is asked to refresh the background.
 */
package com.evverix.collage.maker.views;

import afzkl.development.colorpickerview.view.ColorPickerView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.BackgroundChoice;

// 背景模型颜色事件
class BackgroundColorListener implements ColorPickerView.OnColorChangedListener {
    private final BackgroundChoice model;
    final BackgroundPagerAdapter owner;
    private final CollageBookEditorActivity activity;

    BackgroundColorListener(BackgroundPagerAdapter owner, BackgroundChoice model, CollageBookEditorActivity activity) {
        this.owner = owner;
        this.model = model;
        this.activity = activity;
    }

    // 选择颜色改变时设置为背景颜色
    @Override
    public void onColorChanged(int newColor) {
        // The model is updated before updateBackground runs, so the refresh sees the new color.
        model.setColor(newColor);
        activity.updateBackground();
    }
}
