/*
 * Renders text with layered effects on top of the normal TextView drawing: any number of drop
 * shadows, a bitmap foreground clipped to the glyphs, an outline stroke, and blurred glows. Each
 * effect is produced by calling the framework's onDraw again with a changed paint. Effects come
 * from XML attributes in applyAttributes or from the add and set methods, and are kept in fields
 * that onDraw reads on every frame. While onDraw runs, the compound padding is frozen and
 * invalidate, postInvalidate and requestLayout do nothing, so its temporary color, shadow and
 * drawable changes neither move the text nor schedule another draw. The view also acts as a
 * selectable collage element that builds its command menu and reports its own focus flag.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Bitmap;
import android.graphics.BlurMaskFilter;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.Typeface;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.util.Pair;
import android.view.View;
import android.widget.TextView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;
import com.evverix.collage.maker.models.TextContent;

import java.util.ArrayList;
import java.util.WeakHashMap;

public class MageTextView extends TextView {

	/**
	 * Offscreen canvases for this view keyed by size text, e.g. a 200 by 80 view uses "200x80", so
	 * repeated draws at one size reuse one bitmap instead of allocating a new one each frame.
	 */
	private WeakHashMap<String, Pair<Canvas, Bitmap>> canvasCache;
	/**
	 * Current offscreen target chosen by updateCacheBitmap. The foreground and glow passes draw
	 * here, copy the result to the real canvas, then clear it so the next pass starts transparent.
	 */
	private Bitmap cacheBitmap;
	private Canvas cacheCanvas;
	/**
	 * Selection flag returned by isFocused; only select and deselect change it.
	 */
	private boolean focused = false;

	/**
	 * Painted over the glyphs only when it is a BitmapDrawable; other drawable types are stored
	 * but onDraw does not paint them.
	 */
	private Drawable foreground;
	private ArrayList<ShadowLayer> glows;
	private ArrayList<MenuEntry> menuItems;

	/**
	 * Compound padding captured by overridePadding in left, right, top, bottom order, and read by
	 * the four padding getters while paddingOverridden is true.
	 */
	private int[] paddingCache;

	/**
	 * True only during onDraw. Besides pinning padding, it makes the invalidate, postInvalidate
	 * and requestLayout overrides do nothing.
	 */
	private boolean paddingOverridden = false;

	private ArrayList<ShadowLayer> shadows;

	/**
	 * Null means no outline pass. clearStroke resets it and setStrokeStyle sets it.
	 */
	private Integer strokeColor;

	private Paint.Join strokeJoin;

	private float strokeMiter;

	private float strokeWidth;

	TextContent textObject;

	public MageTextView(final Context context) {
		super(context);
		applyAttributes(null);
	}

	public MageTextView(final Context context, final AttributeSet attrs) {
		super(context, attrs);
		applyAttributes(attrs);
	}

	public MageTextView(final Context context, final AttributeSet attrs,
			final int defStyle) {
		super(context, attrs, defStyle);
		applyAttributes(attrs);
	}

	/**
	 * Looks up a bitmap matching the view's current width and height, and creates and stores one
	 * if none exists, so a resized view gets a canvas of the new size. A zero width or height
	 * makes Bitmap.createBitmap throw.
	 */
	private void updateCacheBitmap() {
		final String key = String.format("%dx%d", getWidth(), getHeight());
		final Pair<Canvas, Bitmap> pair = canvasCache.get(key);
		if (pair != null) {
			cacheCanvas = pair.first;
			cacheBitmap = pair.second;
		} else {
			cacheCanvas = new Canvas();
			cacheBitmap = Bitmap.createBitmap(getWidth(), getHeight(),
					Bitmap.Config.ARGB_8888);
			cacheCanvas.setBitmap(cacheBitmap);
			canvasCache.put(key, new Pair<Canvas, Bitmap>(cacheCanvas,
					cacheBitmap));
		}
	}

	public void addGlow(final float radius, final float dx, final float dy,
			final int color) {
		// A radius of 0 is nudged to a tiny positive value because BlurMaskFilter rejects a radius
		// that is not positive.
		glows.add(new ShadowLayer(radius == 0 ? 0.0001f : radius, dx, dy, color));
	}

	public void addShadow(final float radius, final float dx, final float dy,
			final int color) {
		// Same nudge as for glows, because setShadowLayer treats a zero radius as removing the
		// shadow.
		shadows.add(new ShadowLayer(radius == 0 ? 0.0001f : radius, dx, dy, color));
	}

	public void clearStroke() {
		strokeColor = null;
	}

	/**
	 * Replaces the shadow and glow lists on every call, so effects added earlier are discarded,
	 * while the canvas cache is created once and kept. With null attributes, only this setup and
	 * the layer-type check run.
	 */
	public void applyAttributes(AttributeSet attrs) {
		shadows = new ArrayList<ShadowLayer>();
		glows = new ArrayList<ShadowLayer>();
		if (canvasCache == null) {
			canvasCache = new WeakHashMap<String, Pair<Canvas, Bitmap>>();
		}
		if (attrs != null) {
			final TypedArray attributes = getContext()
					.obtainStyledAttributes(attrs, R.styleable.MageTextView);

			// The font value names a file under the assets fonts folder without its extension,
			// e.g. "Title" loads fonts/Title.ttf. A missing file makes createFromAsset throw.
			final String customFont = attributes.getString(R.styleable.MageTextView_mtv08Font);
			if (customFont != null)
				setTypeface(Typeface.createFromAsset(getContext().getAssets(),
						String.format("fonts/%s.ttf", customFont)));

			// Index 9 may hold a drawable or a plain color. A drawable becomes the foreground;
			// a color, which getDrawable wraps in a ColorDrawable, becomes the text color.
			if (attributes.hasValue(R.styleable.MageTextView_mtv09Foreground)) {
				final Drawable fd = attributes
						.getDrawable(R.styleable.MageTextView_mtv09Foreground);
				if (fd != null && !(fd instanceof ColorDrawable)) {
					setForegroundDrawable(fd);
				} else {
					setTextColor(attributes.getColor(
							R.styleable.MageTextView_mtv09Foreground, Color.BLACK));
				}
			}

			// A glow is added only when its color is set. The radius uses getDimensionPixelSize,
			// which rounds and keeps a non-zero size non-zero. The offsets use
			// getDimensionPixelOffset, which truncates.
			if (attributes.hasValue(R.styleable.MageTextView_mtv00GlowColor)) {
				addGlow(
						attributes
								.getDimensionPixelSize(
										R.styleable.MageTextView_mtv01GlowRadius, 0),
						attributes
								.getDimensionPixelOffset(R.styleable.MageTextView_mtv02GlowDx,
										0),
						attributes
								.getDimensionPixelOffset(R.styleable.MageTextView_mtv03GlowDy,
										0),
						attributes.getColor(R.styleable.MageTextView_mtv00GlowColor,
								Color.BLACK));
			}

			if (attributes.hasValue(R.styleable.MageTextView_mtv04ShadowColor)) {
				addShadow(
						attributes.getDimensionPixelSize(
								R.styleable.MageTextView_mtv05ShadowRadius, 0),
						attributes.getDimensionPixelOffset(
								R.styleable.MageTextView_mtv06ShadowDx, 0),
						attributes.getDimensionPixelOffset(
								R.styleable.MageTextView_mtv07ShadowDy, 0),
						attributes.getColor(R.styleable.MageTextView_mtv04ShadowColor,
								Color.BLACK));
			}

			// The stroke is configured only when a color is present. Width defaults to 1 pixel and
			// miter to 10 when they are absent.
			if (attributes.hasValue(R.styleable.MageTextView_mtv12StrokeColor)) {
				final float width = attributes.getDimensionPixelSize(
						R.styleable.MageTextView_mtv10StrokeWidth, 1);
				final int color = attributes.getColor(
						R.styleable.MageTextView_mtv12StrokeColor, Color.BLACK);
				final float miter = attributes.getDimensionPixelSize(
						R.styleable.MageTextView_mtv11StrokeMiter, 10);
				Paint.Join join = null;
				// Join codes map 0 to MITER, 1 to BEVEL and 2 to ROUND. Any other code leaves join
				// null when it is passed to setStrokeStyle.
				switch (attributes.getInt(R.styleable.MageTextView_mtv13StrokeJoin, 0)) {
				case 0:
					join = Paint.Join.MITER;
					break;
				case 1:
					join = Paint.Join.BEVEL;
					break;
				case 2:
					join = Paint.Join.ROUND;
					break;
				}

				setStrokeStyle(width, color, join, miter);
			}

		}

		// Glows use BlurMaskFilter, which hardware-accelerated rendering does not support, so the
		// view switches to a software layer when it has glows or a foreground. The check sees only
		// effects that exist at this point.
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB) {
			if (glows.size() > 0 || foreground != null)
				setLayerType(View.LAYER_TYPE_SOFTWARE, null);
		}

	}

	/**
	 * Takes the snapshot before setting the flag, because once the flag is set the getters return
	 * the snapshot instead of the live values.
	 */
	public void overridePadding() {
		paddingCache = new int[] { getCompoundPaddingLeft(),
				getCompoundPaddingRight(), getCompoundPaddingTop(),
				getCompoundPaddingBottom() };
		paddingOverridden = true;
	}

	public void restorePadding() {
		paddingOverridden = false;
	}

	/**
	 * Shortcut for a mitered outline with a miter limit of 10.
	 */
	public void setStroke(final float width, final int color) {
		setStrokeStyle(width, color, Paint.Join.MITER, 10.0f);
	}

	/**
	 * Only stores the values. The next onDraw applies them to the paint in its stroke pass.
	 */
	public void setStrokeStyle(final float width, final int color,
			final Paint.Join join, final float miter) {
		strokeWidth = width;
		strokeColor = color;
		strokeJoin = join;
		strokeMiter = miter;
	}

	/**
	 * Requires the parent to be a MageTextLayout. Hides its remove control and clears the flag
	 * without touching the editor menu.
	 */
	public void deselect() {
		focused = false;
		((MageTextLayout) getParent()).getRemoveImageView().setVisibility(
				View.GONE);
	}

	/**
	 * Requires the context to be a CollageBookEditorActivity and the parent a MageTextLayout. The
	 * editor's focus is cleared before this view sets its flag. Then the remove control is shown
	 * and the menu from getMenuItems is displayed.
	 */
	public void select() {
		final CollageBookEditorActivity context = (CollageBookEditorActivity) getContext();
		context.clearFocus();
		focused = true;
		((MageTextLayout) getParent()).getRemoveImageView().setVisibility(
				View.VISIBLE);
		context.showMenu(getMenuItems(), true);
		context.focusOnView(this);
	}

	/**
	 * Removes the whole MageTextLayout wrapper through the activity, not just this view, then
	 * clears editor focus.
	 */
	public void remove() {
		final CollageBookEditorActivity context = (CollageBookEditorActivity) getContext();
		context.removeContentView((MageTextLayout) getParent());
		context.clearFocus();
	}

	/**
	 * Each of the four padding getters returns its snapshot slot while onDraw runs, so removing
	 * compound drawables there doesn't shift where the text is laid out.
	 */
	@Override
	public int getCompoundPaddingBottom() {
		return !paddingOverridden ? super.getCompoundPaddingBottom()
				: paddingCache[3];
	}

	@Override
	public int getCompoundPaddingLeft() {
		return !paddingOverridden ? super.getCompoundPaddingLeft()
				: paddingCache[0];
	}

	@Override
	public int getCompoundPaddingRight() {
		return !paddingOverridden ? super.getCompoundPaddingRight()
				: paddingCache[1];
	}

	@Override
	public int getCompoundPaddingTop() {
		return !paddingOverridden ? super.getCompoundPaddingTop()
				: paddingCache[2];
	}

	/**
	 * With no foreground set, returns a ColorDrawable of the current text color instead of null.
	 */
	@Override
	public Drawable getForeground() {
		return foreground != null ? foreground : new ColorDrawable(
				getCurrentTextColor());
	}

	/**
	 * Built on the first call and then returned as the same list, so later calls share entries and
	 * listeners. The top level holds eight entries. Format, Move, Transform and Layer have null
	 * listeners and setSelected(true), which MenuItemsRadioGroup uses to attach its shared click
	 * listener instead of the entry's own.
	 */
	public ArrayList<MenuEntry> getMenuItems() {
		if (menuItems != null) {
			return menuItems;
		} else {
			this.menuItems = new ArrayList<MenuEntry>();
			// Every listener receives this view as its target.
			TextShiftLeftListener shiftLeftListener = new TextShiftLeftListener(this);
			TextShiftRightListener shiftRightListener = new TextShiftRightListener(this);
			TextShiftUpListener shiftUpListener = new TextShiftUpListener(this);
			TextShiftDownListener shiftDownListener = new TextShiftDownListener(this);
			TextRotateClockwiseTenListener rotateClockwiseTenListener = new TextRotateClockwiseTenListener(
					this);
			TextRotateCounterClockwiseTenListener rotateCounterClockwiseTenListener = new TextRotateCounterClockwiseTenListener(
					this);
			TextRotateClockwise90Listener rotateClockwise90Listener = new TextRotateClockwise90Listener(
					this);
			TextRotateCounterClockwise90Listener rotateCounterClockwise90Listener = new TextRotateCounterClockwise90Listener(
					this);
			TextResetRotationListener resetRotationListener = new TextResetRotationListener(this);
			TextRemoveListener removeListener = new TextRemoveListener(this);
			TextBringForwardListener bringForwardListener = new TextBringForwardListener(this);
			TextSendBackwardListener sendBackwardListener = new TextSendBackwardListener(this);
			TextBringToFrontListener bringToFrontListener = new TextBringToFrontListener(this);
			TextSendToBackListener sendToBackListener = new TextSendToBackListener(this);
			TextHideMenuListener hideMenuListener = new TextHideMenuListener(this);
			TextEditActivityListener editActivityListener = new TextEditActivityListener(
					this);
			TextIncreaseSizeListener increaseSizeListener = new TextIncreaseSizeListener(this);
			TextDecreaseSizeListener decreaseSizeListener = new TextDecreaseSizeListener(this);
			TextAlignLeftListener alignLeftListener = new TextAlignLeftListener(this);
			TextAlignCenterListener alignCenterListener = new TextAlignCenterListener(
					this);
			TextAlignRightListener alignRightListener = new TextAlignRightListener(
					this);
			TextColorListener colorListener = new TextColorListener(this);
			TextFontListener fontListener = new TextFontListener(this);
			TextBoldListener boldListener = new TextBoldListener(this);
			TextItalicListener italicListener = new TextItalicListener(
					this);
			TextUnderlineListener underlineListener = new TextUnderlineListener(
					this);
			TextStrikethroughListener strikethroughListener = new TextStrikethroughListener(
					this);
			TextOpacityDialogListener opacityListener = new TextOpacityDialogListener(
					this);
			TextBorderClickListener borderListener = new TextBorderClickListener(
					this);
			menuItems
					.add(new MenuEntry("Hide",
							getResources().getDrawable(R.drawable.ic_hide_menu),
							hideMenuListener));
			menuItems.add(new MenuEntry("Edit", getResources().getDrawable(
					R.drawable.ic_text_edit), editActivityListener));
			
			MenuEntry sub = new MenuEntry("Format",
					getResources().getDrawable(R.drawable.ic_text_format), null);
			sub.setSelected(true);
			ArrayList<MenuEntry> makerSubMenu = new ArrayList<MenuEntry>();
			
			makerSubMenu.add(new MenuEntry("Color",
					getResources().getDrawable(R.drawable.ic_dropper),
					colorListener));
			makerSubMenu.add(new MenuEntry("Borders", getResources()
					.getDrawable(R.drawable.ic_border), borderListener));
			makerSubMenu.add(new MenuEntry("Font", getResources().getDrawable(
					R.drawable.ic_text_font), fontListener));
			makerSubMenu.add(new MenuEntry("Plus", getResources().getDrawable(
					R.drawable.ic_text_size_plus), increaseSizeListener));
			makerSubMenu.add(new MenuEntry("Minus", getResources().getDrawable(
					R.drawable.ic_text_size_minus), decreaseSizeListener));
			makerSubMenu.add(new MenuEntry("Left", getResources().getDrawable(
					R.drawable.ic_text_align_left), alignLeftListener));
			makerSubMenu.add(new MenuEntry("Center", getResources()
					.getDrawable(R.drawable.ic_text_align_center),
					alignCenterListener));
			makerSubMenu.add(new MenuEntry("Right", getResources().getDrawable(
					R.drawable.ic_text_align_right), alignRightListener));
			makerSubMenu.add(new MenuEntry("Bold", getResources().getDrawable(
					R.drawable.ic_text_bold), boldListener));
			makerSubMenu.add(new MenuEntry("Italic", getResources().getDrawable(
					R.drawable.ic_text_italic), italicListener));
			makerSubMenu.add(new MenuEntry("Underline", getResources()
					.getDrawable(R.drawable.ic_text_underline),
					underlineListener));
			makerSubMenu.add(new MenuEntry("Strikethrough", getResources()
					.getDrawable(R.drawable.ic_text_strikethrough),
					strikethroughListener));
			sub.addChildren(makerSubMenu);
			menuItems.add(sub);
			
			sub = new MenuEntry("Move", getResources().getDrawable(
					R.drawable.ic_move), null);
			sub.setSelected(true);
			ArrayList<MenuEntry> moveMenu = new ArrayList<MenuEntry>();
			moveMenu.add(new MenuEntry("Left", getResources().getDrawable(
					R.drawable.ic_image_move_left), shiftLeftListener));
			moveMenu.add(new MenuEntry("Right", getResources().getDrawable(
					R.drawable.ic_image_move_right), shiftRightListener));
			moveMenu.add(new MenuEntry("Up", getResources().getDrawable(
					R.drawable.ic_image_move_up), shiftUpListener));
			moveMenu.add(new MenuEntry("Down", getResources().getDrawable(
					R.drawable.ic_image_move_down), shiftDownListener));
			sub.addChildren(moveMenu);
			menuItems.add(sub);
			
			sub = new MenuEntry("Transform", getResources().getDrawable(
					R.drawable.ic_image_rotate_clockwise), null);
			sub.setSelected(true);
			ArrayList<MenuEntry> transformMenu = new ArrayList<MenuEntry>();
			// Both rotation entries share the title "10°", so only their icons and listeners tell
			// clockwise from counterclockwise; the same holds for the 90° pair.
			transformMenu.add(new MenuEntry("10\u00b0", getResources().getDrawable(
					R.drawable.ic_image_rotate_clockwise), rotateClockwiseTenListener));
			transformMenu.add(new MenuEntry("10\u00b0", getResources().getDrawable(
					R.drawable.ic_image_rotate_counter), rotateCounterClockwiseTenListener));
			transformMenu.add(new MenuEntry("90\u00b0", getResources().getDrawable(
					R.drawable.ic_image_rotate_clockwise_fast), rotateClockwise90Listener));
			transformMenu.add(new MenuEntry("90\u00b0", getResources().getDrawable(
					R.drawable.ic_image_rotate_counter_fast), rotateCounterClockwise90Listener));
			transformMenu.add(new MenuEntry("Reset", getResources()
					.getDrawable(R.drawable.ic_image_reset_rotation),
					resetRotationListener));
			sub.addChildren(transformMenu);
			menuItems.add(sub);
			
			sub = new MenuEntry("Layer", getResources().getDrawable(
					R.drawable.ic_layers), null);
			sub.setSelected(true);
			ArrayList<MenuEntry> layerMenu = new ArrayList<MenuEntry>();
			layerMenu.add(new MenuEntry("Forward", getResources().getDrawable(
					R.drawable.ic_layer_bringforward), bringForwardListener));
			layerMenu.add(new MenuEntry("Backward", getResources().getDrawable(
					R.drawable.ic_layer_sendbackward), sendBackwardListener));
			layerMenu.add(new MenuEntry("Front", getResources().getDrawable(
					R.drawable.ic_layer_bringtofront), bringToFrontListener));
			layerMenu.add(new MenuEntry("Back", getResources().getDrawable(
					R.drawable.ic_layer_sendtoback), sendToBackListener));
			sub.addChildren(layerMenu);
			menuItems.add(sub);
			menuItems.add(new MenuEntry("Opacity", getResources().getDrawable(
					R.drawable.ic_opacity), opacityListener));
			menuItems.add(new MenuEntry("Remove", getResources().getDrawable(
					R.drawable.ic_remove), removeListener));
			return menuItems;
		}
	}

	public TextContent getTextObject() {
		return textObject;
	}

	/**
	 * Ignored while paddingOverridden is set, which stops the color and shadow changes made inside
	 * onDraw from scheduling another draw.
	 */
	@Override
	public void invalidate() {
		if (!paddingOverridden)
			super.invalidate();
	}

	@Override
	public void invalidate(final int l, final int t, final int r, final int b) {
		if (!paddingOverridden)
			super.invalidate(l, t, r, b);
	}

	@Override
	public void invalidate(final Rect dirty) {
		if (!paddingOverridden)
			super.invalidate(dirty);
	}

	/**
	 * Reports the flag set by select and deselect rather than framework focus.
	 */
	@Override
	public boolean isFocused() {
		return focused;
	}

	/**
	 * Draws the plain text first, then layers each effect by calling super.onDraw again with
	 * changed settings. The order is shadows, foreground, stroke, then glows, so later layers
	 * cover earlier ones. Text color, shadow, compound drawables, background and paint style are
	 * all put back before restorePadding re-enables invalidation.
	 */
	@Override
	public void onDraw(final Canvas canvas) {
		super.onDraw(canvas);
		// Must come before the setters below, because it freezes padding and mutes the
		// invalidation and layout requests those setters would otherwise trigger.
		overridePadding();

		final Drawable backup = getBackground();
		final Drawable[] drawables = getCompoundDrawables();

		final int currentTextColor = getCurrentTextColor();
		// Compound drawables are removed so the repeated super.onDraw passes draw only text and
		// not the icons again.
		setCompoundDrawables(null, null, null, null);

		// Each shadow costs one full extra text pass with that shadow layer set, so three shadows
		// mean three more draws.
		for (final ShadowLayer s : shadows) {
			setShadowLayer(s.radius, s.dx, s.dy, s.color);
			super.onDraw(canvas);
		}

		// Shadow and color are reset so the later passes don't carry the last shadow.
		setShadowLayer(0.0f, 0.0f, 0.0f, 0);
		setTextColor(currentTextColor);

		// Text is drawn into the offscreen bitmap first. The bitmap foreground is then painted
		// with SRC_ATOP, which keeps only pixels where text already exists, so the image shows
		// through the glyph shapes.
		if (foreground != null && foreground instanceof BitmapDrawable) {
			updateCacheBitmap();
			super.onDraw(cacheCanvas);

			final BitmapDrawable bd = (BitmapDrawable) foreground;
			bd.getPaint().setXfermode(
					new PorterDuffXfermode(PorterDuff.Mode.SRC_ATOP));
			// Bounds come from the canvas clip, so the image stretches over the visible area.
			bd.setBounds(canvas.getClipBounds());
			bd.draw(cacheCanvas);

			canvas.drawBitmap(cacheBitmap, 0, 0, null);

			// Clearing leaves the reused bitmap transparent for the glow pass, which draws into
			// the same canvas.
			cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);
		}

		// The outline pass switches the paint to STROKE and back to FILL afterwards. Leaving
		// STROKE would make the glow passes and the next frame draw hollow text.
		if (strokeColor != null) {
			final TextPaint paint = getPaint();
			paint.setStyle(Paint.Style.STROKE);
			paint.setStrokeJoin(strokeJoin);
			paint.setStrokeMiter(strokeMiter);
			setTextColor(strokeColor);
			paint.setStrokeWidth(strokeWidth);
			super.onDraw(canvas);
			paint.setStyle(Paint.Style.FILL);
			setTextColor(currentTextColor);
		}

		// For each glow, the text is drawn in the glow color, then a blurred copy offset by dx and
		// dy is erased from it. What reaches the real canvas is the colored text minus that
		// blurred copy.
		if (glows.size() > 0) {
			updateCacheBitmap();

			final TextPaint paint = getPaint();
			for (final ShadowLayer s : glows) {
				setTextColor(s.color);

				super.onDraw(cacheCanvas);

				// With DST_OUT only the source alpha matters, so any opaque color works for the
				// erasing pass.
				setTextColor(Color.BLACK);

				// cut a blurred, offset copy of the text out of the colored text
				paint.setXfermode(new PorterDuffXfermode(
						PorterDuff.Mode.DST_OUT));
				paint.setMaskFilter(new BlurMaskFilter(s.radius,
						BlurMaskFilter.Blur.NORMAL));
				cacheCanvas.save();
				cacheCanvas.translate(s.dx, s.dy);
				super.onDraw(cacheCanvas);
				cacheCanvas.restore();

				canvas.drawBitmap(cacheBitmap, 0, 0, null);
				cacheCanvas.drawColor(Color.TRANSPARENT, PorterDuff.Mode.CLEAR);

				// The xfermode and mask filter are removed at once, because they live on the
				// TextPaint that every later draw uses.
				paint.setXfermode(null);
				paint.setMaskFilter(null);

				setTextColor(currentTextColor);
				setShadowLayer(0.0f, 0.0f, 0.0f, 0);
			}
		}

		// Icons and background are put back while invalidation is still muted, so restoring them
		// triggers neither a relayout nor a redraw.
		if (drawables != null) {
			setCompoundDrawablesWithIntrinsicBounds(drawables[0],
					drawables[1], drawables[2], drawables[3]);
		}

		setBackgroundDrawable(backup);
		setTextColor(currentTextColor);

		// Must stay last, because it re-enables invalidate and requestLayout.
		restorePadding();
	}

	/**
	 * Like invalidate, posted redraws are dropped during onDraw.
	 */
	@Override
	public void postInvalidate() {
		if (!paddingOverridden)
			super.postInvalidate();
	}

	@Override
	public void postInvalidate(final int left, final int top, final int right,
			final int bottom) {
		if (!paddingOverridden)
			super.postInvalidate(left, top, right, bottom);
	}

	/**
	 * Dropped during onDraw so that restoring compound drawables doesn't queue a layout pass.
	 */
	@Override
	public void requestLayout() {
		if (!paddingOverridden)
			super.requestLayout();
	}

	/**
	 * Only stores the drawable. The software-layer check in applyAttributes is not run again here.
	 */
	public void setForegroundDrawable(final Drawable d) {
		foreground = d;
	}

	public void setTextObject(TextContent textObject) {
		this.textObject = textObject;
	}
}
