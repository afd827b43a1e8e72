package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The page's background layer: its colour or tiled pattern, inset by the border width.
 */
public class MageBackgroundLayout extends RelativeLayout {

	public MageBackgroundLayout(Context context) {
		super(context);
	}

	/**
	 * The two-argument constructor is the one the layout inflater calls when this class is named
	 * in XML.
	 */
	public MageBackgroundLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MageBackgroundLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
