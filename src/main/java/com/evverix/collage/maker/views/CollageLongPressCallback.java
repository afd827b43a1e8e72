/*
 * On message 1 with a pending long-click listener, resets the touch count and installs that
 * listener only for the performLongClick call, removing it right after.
 */
package com.evverix.collage.maker.views;

import android.os.Handler;
import android.os.Message;

class CollageLongPressCallback implements Handler.Callback
	{
		final MageCollageImageView view;

		CollageLongPressCallback(MageCollageImageView view)
		{
			this.view = view;
		}

		@Override
		public boolean handleMessage(Message message)
		{
			if (message.what == 1 && view.longPressTarget != null)
			{
				view.touchCount = 0;
				view.setLongPressTarget(view.longPressTarget);
				view.performLongClick();
				view.setLongPressTarget(null);
			}
			return true;
		}
	}
