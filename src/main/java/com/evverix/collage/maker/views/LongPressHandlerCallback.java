package com.evverix.collage.maker.views;

import android.os.Handler;
import android.os.Message;

/**
 * Runs the pending long press when message 1 arrives, as long as one is still pending.
 */
class LongPressHandlerCallback implements Handler.Callback
	{
		final MageCollageImageView view;

		LongPressHandlerCallback(MageCollageImageView this1)
		{
			view = this1;
		}

		@Override
		public boolean handleMessage(Message message)
		{
			if (message.what == 1 && view.pendingLongPressItem != null)
			{
				// Resets the touch mode before the long click is sent.
				view.touchMode = 0;
				view.setLongClickItem(view.pendingLongPressItem);
				view.performLongClick();
				// Clears the long-click item afterwards so it does not leak into later clicks.
				view.setLongClickItem(null);
			}
			// Every message is marked as handled, including ones it ignores.
			return true;
		}
	}
