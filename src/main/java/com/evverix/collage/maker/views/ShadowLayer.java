package com.evverix.collage.maker.views;

/**
 * One shadow or glow of a MageTextView: blur radius, offset and colour, as setShadowLayer takes
 * them.
 */
class ShadowLayer {
	/**
	 * All fields are final, so a layer never changes after creation; a new one is built instead.
	 */
	final float radius;
	final float dx;
	final float dy;
	final int color;

	ShadowLayer(float radius, float dx, float dy, int color) {
		this.radius = radius;
		this.dx = dx;
		this.dy = dy;
		this.color = color;
	}
}
