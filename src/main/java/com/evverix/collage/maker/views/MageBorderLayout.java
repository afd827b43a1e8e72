/*
 * Adds no behaviour of its own; the three constructors only forward to RelativeLayout, so it can
 * be built in code or inflated from XML with or without a style.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

/**
 * The page's frame layer, drawn over the page content.
 */
public class MageBorderLayout extends RelativeLayout {

	public MageBorderLayout(Context context) {
		super(context);
	}

	public MageBorderLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MageBorderLayout(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}
}
