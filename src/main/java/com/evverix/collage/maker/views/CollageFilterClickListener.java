/*
 * Each entry of a cell's Effects submenu gets its own instance, so the stored index matches that
 * entry's position in the effect level list.
 */
package com.evverix.collage.maker.views;

import android.view.View;

// 将绑定的序号交给拼图视图处理
class CollageFilterClickListener implements View.OnClickListener {
    final MageCollageImageView view;
    private final int index;

    CollageFilterClickListener(MageCollageImageView view, int index) {
        this.view = view;
        this.index = index;
    }

    @Override
    public void onClick(View v) {
        view.selectFilter(index);
    }
}
