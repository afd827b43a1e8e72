/*
 * Same long-press handling as CollageLongPressCallback, for a MageImageView: on message 1 with a
 * pending listener, the touch count is reset and the listener is set only around performLongClick.
 */
package com.evverix.collage.maker.views;

import android.os.Handler;
import android.os.Message;

class LongPressCallback implements Handler.Callback {
    final MageImageView view;

    LongPressCallback(MageImageView view) {
        this.view = view;
    }

    @Override
    public boolean handleMessage(Message message) {
        // 1是长按消息
        if (message.what == 1 && this.view.longPressTarget != null) {
            this.view.touchCount = 0;
            this.view.setLongPressTarget(this.view.longPressTarget);
            // 触发长按操作
            this.view.performLongClick();
            // 设定为null
            this.view.setLongPressTarget(null);
        }
        return true;
    }
}
