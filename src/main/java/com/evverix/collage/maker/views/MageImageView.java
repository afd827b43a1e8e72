package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.DashPathEffect;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;
import com.evverix.collage.maker.models.AppState;
import com.evverix.collage.maker.models.PictureHolder;
import com.evverix.collage.maker.utils.PhotoProcessing;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * A free photo on the page. It fills its MageLayout, is masked by its PictureHolder's shape, with the
 * light effects and border on top, and keeps the picture's inner zoom (imageScale) and crop centre up
 * to date. Since the view is as large as the layout, imageScale is simply the view's zoom in view
 * pixels per source pixel and the centre the source point at the view centre, which is how
 * PictureHolder.render crops the photo.
 *
 * It handles its own touches (pan and zoom inside the frame); in drag mode ImageLongClickListener
 * swaps in a PictureTouchListener that moves the whole layout.
 */
public class MageImageView extends TiledImageView<CachedTile> implements View.OnTouchListener {

    /**
     * Log tag for this class.
     */
    static final String TAG = MageImageView.class.getSimpleName();
    /** Easing types AnimationBuilder accepts: 1 ease-out, 2 ease-in-out. */
    static final List<Integer> EASING_TYPES = Arrays.asList(1, 2);

    /**
     * Running zoom or pan animation; null when none runs, and cleared once it finishes or is
     * cancelled.
     */
    AnimationState anim;
    /** Small preview of the photo, written by BitmapRegionLoadTask off the UI thread. */
    volatile Bitmap previewBitmap;
    /** The long-click listener, installed on the view only while a long press is delivered. */
    View.OnLongClickListener longPressTarget;
    /**
     * Touch count, stored here for the base class's getTouches and setTouches.
     */
    int touchCount;
    /** Effect panel entries, built by prepareEffectSource when the panel first opens. */
    ArrayList<MenuEntry> effectSource;

    /**
     * Selection flag, reported through isFocused rather than Android's input focus.
     */
    private boolean selected;
    private boolean dragging;
    /** Effect level the tiles were last decoded with. */
    private int tileEffect;
    /**
     * Null until getMenuItems first builds the list.
     */
    private ArrayList<MenuEntry> menuItems;
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dragPaint = new Paint();

    public MageImageView(Context context) {
        super(context);
        // Long presses are timed on the main looper, so the callback runs on the UI thread where
        // view calls are allowed.
        longPressHandler = new Handler(Looper.getMainLooper(), new LongPressCallback(this));
        // The view is its own touch listener, and deselect puts it back after drag mode.
        setOnTouchListener(this);
        borderPaint.setStyle(Paint.Style.STROKE);
        dragPaint.setStyle(Paint.Style.STROKE);
        dragPaint.setStrokeWidth(3);
        dragPaint.setColor(Color.WHITE);
        // Dashes are 12 px on and 8 px off, in a 3 px white stroke.
        dragPaint.setPathEffect(new DashPathEffect(new float[] {12, 8}, 0));
    }

    /**
     * Clears the old tiles and preview first, so the crop screen and effect icons never get the
     * previous photo's preview while the new one loads.
     */
    public void setImageFile(String path) {
        resetImage();
        previewBitmap = null;
        new BitmapRegionLoadTask(this, getContext(), path, false).execute();
    }

    /**
     * Only stores the listener and does not install it, so Android's own long-click handling stays
     * off; setLongPressTarget installs it through super.
     */
    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        longPressTarget = l;
    }

    void setLongPressTarget(View.OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Reports this photo's selection, not keyboard focus.
     */
    @Override
    public boolean isFocused() {
        return selected;
    }

    public boolean isDragging() {
        return dragging;
    }

    public void setDragging(boolean dragging) {
        this.dragging = dragging;
    }

    /**
     * Selects the photo: shows its remove button and its menu, and hands its preview to the crop
     * screen. The caller clears the old focus.
     */
    public void takeFocus() {
        // The cast requires the view to be hosted by CollageBookEditorActivity.
        CollageBookEditorActivity activity = (CollageBookEditorActivity) getContext();
        selected = true;
        layout().getRemoveImageView().setVisibility(VISIBLE);
        // May hand over null if the preview has not loaded yet.
        AppState.previewBitmap = previewBitmap;
        activity.showMenu(getMenuItems(), true);
        activity.focusOnView(this);
    }

    /** Clears the selection and leaves drag mode. */
    public void deselect() {
        selected = false;
        layout().getRemoveImageView().setVisibility(GONE);
        // Restoring this view as touch listener replaces the drag listener, so pan and zoom work
        // again.
        if (dragging) {
            dragging = false;
            setOnTouchListener(this);
            invalidate();
        }
    }

    /** Removes the whole layout, remove button included, from the page. */
    void remove() {
        CollageBookEditorActivity activity = (CollageBookEditorActivity) getContext();
        // Removing the layout also removes the remove button inside it.
        activity.removeContentView(layout());
        activity.clearFocus();
    }

    /** Back to the original look: no blur or light effects, fill zoom, gliding to the middle. */
    void reset() {
        PictureHolder holder = holder();
        holder.setBlurRadius(0);
        holder.setGlow(0);
        holder.setShadow(0);
        holder.setHighlight(0);
        // Re-decodes the tiles when the effect level was not already 0.
        refresh();
        // With no centre there is nothing to animate from, but the effects above are still
        // cleared.
        if (center != null) {
            new AnimationBuilder(this, fitFully()).start();
        }
    }

    /** One entry per effect level, with the preview blurred at that level as its icon. */
    void prepareEffectSource() {
        effectSource = new ArrayList<>();
        // Reads the volatile field once, so the null check and the icons use the same bitmap.
        Bitmap preview = previewBitmap;
        for (int i = 0; i < EFFECT_LEVELS.length; i++) {
            // Without a preview every entry shows the dropper icon; level 0 shows the unprocessed
            // preview.
            Drawable icon = preview == null ? getResources().getDrawable(R.drawable.ic_dropper)
                    : new BitmapDrawable(getResources(),
                    EFFECT_LEVELS[i] > 0 ? PhotoProcessing.applyEffect(preview, EFFECT_LEVELS[i]) : preview);
            effectSource.add(new MenuEntry(EFFECT_NAMES[i], icon, new FilterClickListener(this, i)));
        }
    }

    void selectFilter(int position) {
        holder().setBlurRadius(EFFECT_LEVELS[position]);
        // The redraw runs later on the UI thread, through a posted runnable.
        post(new ViewRefreshRunnable(this));
    }

    /** Redraws; the tiles are decoded again only if the effect level changed. */
    void refresh() {
        // tileEffect is set as each tile decode is queued, so a changed level means the tiles on
        // hand show the old effect.
        if (holder().getBlurRadius() != tileEffect) {
            reloadTiles();
        }
        invalidate();
    }

    void onDecoderInitialised(BitmapRegionDecoder decoder, int width, int height, int rotation) {
        decoderReady(decoder, width, height, rotation);
    }

    float limitedScale(float s) {
        return boundedScale(s);
    }

    PointF limitedCenter(PointF c, float s) {
        return boundedCenter(c, s);
    }

    PointF toViewCoordinates(PointF p) {
        return sourceToView(p);
    }

    void fitToBounds(boolean center, ZoomTarget target) {
        target.scale = fitTranslation(target.scale, target.offset);
    }

    /**
     * The photo masked by the shape, then the light effects and the border as PictureHolder.render
     * draws them at magnification 1, and a dashed outline in drag mode.
     */
    @Override
    protected void onDraw(Canvas canvas) {
        PictureHolder holder = holder();
        int w = getWidth();
        int h = getHeight();
        // Magnification 1 because the view is exactly the layout's size.
        Path path = holder.getShapePath(w, h, 1);
        // Only the photo is clipped; the effects and border are drawn after restore, so they are
        // not cut by the clip.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        holder.drawEffects(canvas, path, 1);
        if (holder.getBorderWidth() > 0) {
            // Example: a border width of 10 gives a 5.5 px stroke.
            borderPaint.setStrokeWidth(1.1f * holder.getBorderWidth() / 2);
            borderPaint.setColor(holder.getBorderColor());
            Matrix matrix = new Matrix();
            // The path shrinks about the view centre by width/2.2 px per axis. Example: w 200 and
            // border 10 give a scale of (200 - 4.55) / 200, about 0.977.
            matrix.setScale((w - holder.getBorderWidth() / 2.2f) / w, (h - holder.getBorderWidth() / 2.2f) / h, w / 2, h / 2);
            path.transform(matrix);
            canvas.drawPath(path, borderPaint);
        }
        if (dragging) {
            // Inset by 1 px, so most of the 3 px stroke stays inside the view.
            canvas.drawRect(1, 1, w - 1, h - 1, dragPaint);
        }
    }

    /** Built on first use and kept, like the other editor views' menus. */
    ArrayList<MenuEntry> getMenuItems() {
        // Built once; later calls return the same list.
        if (menuItems != null) {
            return menuItems;
        }
        menuItems = new ArrayList<>();
        menuItems.add(menuItem("Hide", R.drawable.ic_hide_menu, new HideMenuClickListener(this)));
        menuItems.add(menuItem("Crop", R.drawable.ic_ratio, new CropClickListener(this)));
        menuItems.add(menuItem("Effects", R.drawable.ic_dropper, new EffectMenuClickListener(this)));
        menuItems.add(menuItem("Reset", R.drawable.ic_image_reset_rotation, new ImageResetClickListener(this)));
        // CircleShapeClickListener sets shape 2, which PictureHolder draws as a circle.
        menuItems.add(subMenu("Shape", R.drawable.ic_corner_radius,
                menuItem("Rectangle", R.drawable.ic_ratio_square, new RectCornerClickListener(this)),
                menuItem("Circle", R.drawable.ic_collage_inner_border, new CircleShapeClickListener(this)),
                menuItem("Star", R.drawable.ic_add_smiley, new StarShapeClickListener(this))));
        menuItems.add(menuItem("Border", R.drawable.ic_border, new BorderClickListener(this)));
        menuItems.add(menuItem("Opacity", R.drawable.ic_opacity, new OpacityClickListener(this)));
        menuItems.add(subMenu("Light", R.drawable.ic_background,
                menuItem("Blur", R.drawable.ic_dropper, new BlurClickListener(this)),
                menuItem("Glow", R.drawable.ic_background, new GlowClickListener(this)),
                menuItem("Highlight", R.drawable.ic_opacity, new HighlightClickListener(this)),
                menuItem("Shadow", R.drawable.ic_layers, new ShadowClickListener(this)),
                menuItem("Corner radius", R.drawable.ic_corner_radius, new CornerRadiusClickListener(this)),
                menuItem("Inner radius", R.drawable.ic_collage_inner_border, new InnerRadiusClickListener(this))));
        // Both 90° entries share a label and differ only by icon.
        menuItems.add(subMenu("Transform", R.drawable.ic_image_rotate_clockwise,
                menuItem("90\u00b0", R.drawable.ic_image_rotate_clockwise_fast, new RotateClockwiseClickListener(this)),
                menuItem("90\u00b0", R.drawable.ic_image_rotate_counter_fast, new RotateCounterClockwiseClickListener(this)),
                menuItem("0\u00b0", R.drawable.ic_image_reset_rotation, new ResetRotationClickListener(this)),
                menuItem("+", R.drawable.ic_image_zoom_in, new ScaleUpClickListener(this)),
                menuItem("-", R.drawable.ic_image_zoom_out, new ScaleDownClickListener(this))));
        menuItems.add(subMenu("Layer", R.drawable.ic_layers,
                menuItem("Forward", R.drawable.ic_layer_bringforward, new BringForwardClickListener(this)),
                menuItem("Backward", R.drawable.ic_layer_sendbackward, new SendBackwardClickListener(this)),
                menuItem("Front", R.drawable.ic_layer_bringtofront, new BringToFrontClickListener(this)),
                menuItem("Back", R.drawable.ic_layer_sendtoback, new SendToBackClickListener(this))));
        return menuItems;
    }

    private MageLayout layout() {
        // Valid only while the parent is a MageLayout; before it is attached, getParent returns
        // null.
        return (MageLayout) getParent();
    }

    private PictureHolder holder() {
        return layout().getPictureHolder();
    }

    @Override
    void writeBack() {
        PictureHolder holder = holder();
        holder.setImageScale(scale);
        holder.setCenterX(center.x);
        holder.setCenterY(center.y);
    }

    @Override
    void playAnimation() {
        // animationStep returning true ends the animation, so later frames skip it.
        if (anim != null && animationStep(anim.startTime, anim.duration, anim.easing,
                anim.startScale, anim.endScale, anim.startCenter, anim.endCenter)) {
            anim = null;
        }
    }

    @Override
    void cancelAnimation() {
        // Non-interruptible animations run on; a cancelled one saves where it stopped, so the
        // holder matches the screen.
        if (anim != null && anim.interruptible) {
            anim = null;
            writeBack();
        }
    }

    @Override
    int getTouches() {
        return touchCount;
    }

    @Override
    void setTouches(int touches) {
        touchCount = touches;
    }

    @Override
    CachedTile newTile(int sampleSize, Rect sourceRect) {
        CachedTile tile = new CachedTile();
        tile.sampleSize = sampleSize;
        tile.bounds = sourceRect;
        return tile;
    }

    @Override
    Rect tileRect(CachedTile tile) {
        return tile.bounds;
    }

    @Override
    Bitmap tileBitmap(CachedTile tile) {
        return tile.bitmap;
    }

    @Override
    boolean tileLoading(CachedTile tile) {
        return tile.loading;
    }

    @Override
    void markTile(CachedTile tile, boolean needed) {
        tile.needed = needed;
        // Dropping the bitmap of an unneeded tile frees its memory; it is decoded again once
        // needed.
        if (!needed) {
            tile.bitmap = null;
        }
    }

    @Override
    void decodeTile(CachedTile tile, BitmapRegionDecoder decoder) {
        // Records the level at queue time, before the task has decoded anything.
        tileEffect = holder().getBlurRadius();
        // The cast passes the empty array as the varargs array itself.
        new TileDecodeTask(this, decoder, decoderLock, tile).execute((Object[]) new Void[0]);
    }
}
