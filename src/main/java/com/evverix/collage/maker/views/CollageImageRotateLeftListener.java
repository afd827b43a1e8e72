/*
 * Turns a collage image 90 degrees counterclockwise on its picture holder, copies the new rotation
 * to the view's orientation, then re-lays out the parent so the change appears.
 */
package com.evverix.collage.maker.views;

import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;

class CollageImageRotateLeftListener implements View.OnClickListener
	{
		final MageCollageImageView view;

		CollageImageRotateLeftListener(MageCollageImageView this1)
		{
			view = this1;
		}

		@Override
		public void onClick(View view1)
		{
			((CollageBookEditorActivity) view.getContext()).hideControlMenu();
			com.evverix.collage.maker.views.MageCollageLayout parent = (com.evverix.collage.maker.views.MageCollageLayout) view.getParent();
			com.evverix.collage.maker.models.CollagePiece collagepicture = parent.getCollagePictureHolder();
			collagepicture.rotateCounterClockwise(90F);
			// The rotation is read after rotating and truncated to int, e.g. 90.0 becomes 90.
			view.setOrientation((int) collagepicture.getRotation());
			parent.applyLayout();
		}
	}
