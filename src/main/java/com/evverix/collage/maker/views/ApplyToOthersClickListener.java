/*
 * Takes the editor activity and the collage layout from the bound border view's image view, then
 * walks every piece index of the collage. It skips the index that the layout's picture holder
 * points to, and copies that holder's border colour and width onto each other piece, asking the
 * editor to update its collage layouts after each copy.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.models.Collage;
import com.evverix.collage.maker.models.CollagePiece;

/**
 * Copies the selected picture's border colour and width onto every other piece of the
 * collage.
 */
class ApplyToOthersClickListener implements View.OnClickListener {
    final CollageBorderClickListener view;

    ApplyToOthersClickListener(CollageBorderClickListener view) {
        this.view = view;
    }

    @Override
    public void onClick(View view) {
        // The image view's context must be the editor activity and its parent a MageCollageLayout,
        // or these casts throw ClassCastException.
        CollageBookEditorActivity cbEditorActivity = (CollageBookEditorActivity) this.view.imageView.getContext();
        cbEditorActivity.hideControlMenu();
        // 重新获得拼图布局
        MageCollageLayout layout = (MageCollageLayout) this.view.imageView.getParent();
        // 获取拼图
        Collage collagePicture = layout.getCollagePictureHolder().getOwner();
        // 获得图片中图片的数量
        for (int i = 0; i < collagePicture
                .getPieceCount(); i++) {
            // 获得不是当前编辑框的其余图片
            if (i != layout.getCollagePictureHolder()
                    .getIndex()) {
                // 获取其他图片
                CollagePiece collagePiece = collagePicture.getPiece(i);
                // 让其他图片的边框值和当前图片的值相同
                collagePiece.setBorderColor(layout.getCollagePictureHolder().getBorderColor());
                // For example, with three pieces and a holder index of 1, only pieces 0 and 2
                // change.
                collagePiece.setBorderWidth(layout.getCollagePictureHolder().getBorderWidth());
                // 更新拼图布局
                cbEditorActivity.updateCollageLayouts();
            }
        }
    }
}
