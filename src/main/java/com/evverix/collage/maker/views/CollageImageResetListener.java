/*
 * Resets a collage image: hides the control menu, sets the picture's rotation and the image view's
 * orientation to zero, then re-lays out the parent collage layout.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class CollageImageResetListener implements View.OnClickListener
	{
		final MageCollageImageView view;

		CollageImageResetListener(MageCollageImageView this1)
		{
			view = this1;
		}
		@Override
		public void onClick(View view1)
		{
			((CollageBookEditorActivity) view.getContext()).hideControlMenu();
			com.evverix.collage.maker.views.MageCollageLayout parent = (com.evverix.collage.maker.views.MageCollageLayout) view.getParent();
			parent.getCollagePictureHolder().setRotation(0F);
			view.setOrientation(0);
			parent.applyLayout();
		}
	}
