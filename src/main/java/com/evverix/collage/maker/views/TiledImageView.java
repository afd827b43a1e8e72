package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PointF;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.evverix.collage.maker.menu.MenuEntry;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * Zoomable, pannable view of one photo file, decoded in tiles by a BitmapRegionDecoder: one tile
 * with the whole photo at the coarsest sample size, drawn first, and a finer grid of which only
 * the tiles in view at the current zoom are decoded.
 *
 * Geometry is in source pixels, i.e. pixels of the photo after its EXIF rotation. scale is view
 * pixels per source pixel and center is the source point shown at the view centre; the drawn
 * photo is then turned by orientation about the view centre. The photo always covers the view:
 * the smallest zoom is the one where it just fills it ("center crop").
 *
 * The subclasses tie it to their helper family (load and tile tasks, tile class, animation state,
 * long-press callback) and write the zoom and centre back into their model.
 *
 * @param <T> the family's tile class
 */
abstract class TiledImageView<T> extends View {

    /** Blur levels offered by the Effects menus, by menu position; 0 is no effect. */
    static final int[] EFFECT_LEVELS = {0, 3, 6, 10};
    /**
     * Indexed in step with EFFECT_LEVELS, so both arrays must keep the same length and order.
     */
    static final String[] EFFECT_NAMES = {"None", "Blur 3", "Blur 6", "Blur 10"};

    /** Held around every decodeRegion call on the decoder; the tile tasks take it too. */
    final Object decoderLock = new Object();
    private BitmapRegionDecoder decoder;
    /** Size of the file as stored, and its EXIF rotation in degrees (0, 90, 180 or 270). */
    private int fileWidth, fileHeight, exifRotation;
    /** Size of the photo in source pixels: the file size, swapped for 90 and 270. */
    int sWidth, sHeight;

    /** Current zoom in view pixels per source pixel. */
    float scale;
    /** Source point at the view centre; null until the decoder is ready and the view has a size. */
    PointF center;
    /** Turn in degrees (0 to 359), about the view centre, of the drawn photo. */
    int orientation;

    /** Zoom and centre from the model, applied once ready; a zoom of 0 or less keeps the default fit. */
    private float pendingScale;
    private PointF pendingCenter;

    /** Tiles by sample size, coarsest first; the coarsest level is one tile with the whole photo. */
    private final Map<Integer, List<T>> tileGrid = new LinkedHashMap<>();
    /**
     * Sample size of the coarsest level, taken from the fill zoom; each finer level halves it,
     * down to 1.
     */
    private int fullSampleSize;

    /** Receives message 1 for a long press; the subclass builds it around its family callback. */
    Handler longPressHandler;
    private final int touchSlop;
    private float downX, downY, lastX, lastY, lastDistance;
    private boolean moved;

    private final Paint bitmapPaint = new Paint(Paint.FILTER_BITMAP_FLAG);

    TiledImageView(Context context) {
        super(context);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    /** A new tile of the family for the given source rectangle. */
    abstract T newTile(int sampleSize, Rect sourceRect);

    abstract Rect tileRect(T tile);

    abstract Bitmap tileBitmap(T tile);

    abstract boolean tileLoading(T tile);

    /** Sets the tile's visible flag; a tile no longer needed also drops its bitmap. */
    abstract void markTile(T tile, boolean needed);

    /** Starts the family's tile task on the tile. */
    abstract void decodeTile(T tile, BitmapRegionDecoder decoder);

    /** Plays one frame of the family's animation, if one is running (see animationStep). */
    abstract void playAnimation();

    /** Stops an interruptible animation when a finger goes down. */
    abstract void cancelAnimation();

    /** Most fingers down in the current gesture; the long-press callback sets it to 0. */
    abstract int getTouches();

    abstract void setTouches(int touches);

    /** Stores the current zoom and centre in the model. */
    abstract void writeBack();

    /** Converts a centre as the model stores it into a source point; the same by default. */
    PointF modelToSource(PointF p) {
        return p;
    }

    /** Drops the current photo and its state; the subclass then starts its load task. */
    void resetImage() {
        // Recycling under the lock means a tile task never decodes from this decoder while it is
        // being recycled.
        synchronized (decoderLock) {
            if (decoder != null) {
                decoder.recycle();
            }
        }
        decoder = null;
        center = null;
        // Cleared so a zoom stored for the old photo is not applied to the next one; the empty
        // grid makes setUp rebuild the tiles.
        pendingScale = 0;
        tileGrid.clear();
        invalidate();
    }

    /** Called by the load task on the UI thread with the file size and its EXIF rotation. */
    void decoderReady(BitmapRegionDecoder decoder, int width, int height, int rotation) {
        this.decoder = decoder;
        fileWidth = width;
        fileHeight = height;
        exifRotation = rotation;
        // For example, a 4000 x 3000 file with rotation 90 gives sWidth 3000 and sHeight 4000.
        boolean swap = rotation == 90 || rotation == 270;
        sWidth = swap ? height : width;
        sHeight = swap ? width : height;
        setUp();
    }

    /**
     * Stores a zoom and centre from the model; they are applied once the photo is ready, or at
     * once if it already is. A zoom of 0 or less means "not set yet" and keeps the default fit.
     */
    public void setTransform(float scale, PointF center) {
        pendingScale = scale;
        pendingCenter = center;
        // Until setUp has run, center is null and the values only wait in pendingScale and
        // pendingCenter.
        if (this.center != null && scale > 0) {
            applyTransform(scale, modelToSource(center));
        }
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        // An oldw of 0 marks the first layout, where there is nothing to keep. Only the width
        // ratio counts: going from 500 to 1000 pixels wide doubles the zoom.
        if (center != null && oldw > 0) {
            // The same part of the photo stays in view when the frame is resized.
            scale *= (float) w / oldw;
        }
        setUp();
    }

    /**
     * Once the decoder and the view size are both known: takes the pending transform or the
     * default fit (unless already set), builds the tile grid if needed and loads the tiles.
     */
    private void setUp() {
        if (decoder == null || getWidth() == 0 || getHeight() == 0) {
            return;
        }
        if (center == null) {
            if (pendingScale > 0) {
                scale = pendingScale;
                center = modelToSource(pendingCenter);
            } else {
                // A zoom of 0 is raised to the fill zoom by the clamp in applyTransform below.
                scale = 0;
                center = new PointF(sWidth / 2f, sHeight / 2f);
            }
        }
        int sample = sampleSizeFor(minScale());
        if (sample != fullSampleSize || tileGrid.isEmpty()) {
            // A resize that keeps the coarsest level keeps the tiles already decoded.
            fullSampleSize = sample;
            buildTileGrid();
        }
        applyTransform(scale, center);
    }

    /** Clamps and sets the zoom and centre, writes them back, loads the tiles and redraws. */
    void applyTransform(float newScale, PointF newCenter) {
        // The zoom is clamped first because the allowed range for the centre depends on it.
        scale = boundedScale(newScale);
        center = boundedCenter(newCenter, scale);
        writeBack();
        updateTiles();
        invalidate();
    }

    /**
     * Back to the smallest zoom, keeping the centre, and written back. Returns the middle of the
     * photo, for the subclass to glide there with its animation builder.
     */
    PointF fitFully() {
        applyTransform(0, center);
        return new PointF(sWidth / 2f, sHeight / 2f);
    }

    /** Decodes the loaded tiles again, e.g. after an effect change; the old bitmaps show until then. */
    void reloadTiles() {
        for (List<T> tiles : tileGrid.values()) {
            for (T tile : tiles) {
                // Only tiles that were shown or still loading are redone; the others decode when
                // updateTiles needs them.
                if (tileBitmap(tile) != null || tileLoading(tile)) {
                    decodeTile(tile, decoder);
                }
            }
        }
    }

    /** Called by the tile task on the UI thread once a tile has its bitmap. */
    void onTileLoaded() {
        invalidate();
    }

    /** The EXIF rotation, by which the tile tasks turn each decoded tile. */
    int getRequiredRotation() {
        return exifRotation;
    }

    /** Maps a rectangle in source pixels to the file's own pixels, undoing the EXIF rotation. */
    Rect toFileRect(Rect r) {
        // With a 4000 x 3000 file at rotation 90, source Rect(0, 0, 100, 200) becomes file Rect(0,
        // 2900, 200, 3000).
        switch (exifRotation) {
            case 90:
                return new Rect(r.top, fileHeight - r.right, r.bottom, fileHeight - r.left);
            case 180:
                return new Rect(fileWidth - r.right, fileHeight - r.bottom, fileWidth - r.left, fileHeight - r.top);
            case 270:
                return new Rect(fileWidth - r.bottom, r.left, fileWidth - r.top, r.right);
            default:
                return r;
        }
    }

    PointF getCenter() {
        return new PointF(center.x, center.y);
    }

    /** Width of the view's outline turned back by orientation: the source span it must cover. */
    private float coveredWidth() {
        // For a 400 x 300 view this is 400 at 0 degrees, 300 at 90 and about 495 at 45.
        double a = Math.toRadians(orientation);
        return (float) (getWidth() * Math.abs(Math.cos(a)) + getHeight() * Math.abs(Math.sin(a)));
    }

    private float coveredHeight() {
        double a = Math.toRadians(orientation);
        return (float) (getWidth() * Math.abs(Math.sin(a)) + getHeight() * Math.abs(Math.cos(a)));
    }

    /** The zoom at which the photo just covers the view. */
    private float minScale() {
        // For a 3000 x 4000 photo in a 400 x 300 view at 0 degrees: max(400 / 3000, 300 / 4000) =
        // 0.133.
        return Math.max(coveredWidth() / sWidth, coveredHeight() / sHeight);
    }

    /** Clamps a zoom between the fill zoom and 4 times it (at least 2 view pixels per source pixel). */
    float boundedScale(float s) {
        float min = minScale();
        // With a fill zoom of 0.133 the top is 2; with a fill zoom of 1 it is 4.
        return Math.max(min, Math.min(Math.max(2f, min * 4), s));
    }

    /** Clamps a centre so that at zoom s the photo still covers the view. */
    PointF boundedCenter(PointF c, float s) {
        float halfWidth = coveredWidth() / 2 / s;
        float halfHeight = coveredHeight() / 2 / s;
        return new PointF(clamp(c.x, halfWidth, sWidth - halfWidth), clamp(c.y, halfHeight, sHeight - halfHeight));
    }

    private static float clamp(float v, float min, float max) {
        // If the covered span is wider than the photo at this zoom, min exceeds max and the photo
        // is centred on that axis.
        return min > max ? (min + max) / 2 : Math.max(min, Math.min(max, v));
    }

    /** Source point to view point. */
    PointF sourceToView(PointF p) {
        float[] pt = {getWidth() / 2f + (p.x - center.x) * scale, getHeight() / 2f + (p.y - center.y) * scale};
        turn(orientation).mapPoints(pt);
        return new PointF(pt[0], pt[1]);
    }

    /** Source point under view point (x, y). */
    private PointF viewToSource(float x, float y) {
        float[] pt = {x, y};
        turn(-orientation).mapPoints(pt);
        return new PointF(center.x + (pt[0] - getWidth() / 2f) / scale, center.y + (pt[1] - getHeight() / 2f) / scale);
    }

    /** The centre that puts source point p under view point (x, y) at zoom s. */
    private PointF centerFor(PointF p, float x, float y, float s) {
        float[] pt = {x, y};
        turn(-orientation).mapPoints(pt);
        return new PointF(p.x - (pt[0] - getWidth() / 2f) / s, p.y - (pt[1] - getHeight() / 2f) / s);
    }

    private Matrix turn(int degrees) {
        Matrix m = new Matrix();
        m.setRotate(degrees, getWidth() / 2f, getHeight() / 2f);
        return m;
    }

    /**
     * fitToBounds of the animation builders: clamps a zoom and a translation (the view position of
     * the source origin) in place and returns the clamped zoom.
     */
    float fitTranslation(float s, PointF offset) {
        s = boundedScale(s);
        // The centre follows from the offset: in a 400 wide view at zoom 2, an offset x of -100
        // gives a centre x of 150.
        PointF c = boundedCenter(new PointF((getWidth() / 2f - offset.x) / s, (getHeight() / 2f - offset.y) / s), s);
        offset.set(getWidth() / 2f - c.x * s, getHeight() / 2f - c.y * s);
        return s;
    }

    /**
     * Sets the zoom and centre for the current time of an animation. At the end the final state is
     * applied and written back and true is returned; before it the next frame is requested.
     */
    boolean animationStep(long startTime, long duration, int easing, float startScale, float endScale,
                          PointF startCenter, PointF endCenter) {
        long elapsed = Math.min(System.currentTimeMillis() - startTime, duration);
        float s = ease(easing, elapsed, duration, startScale, endScale);
        PointF c = new PointF(ease(easing, elapsed, duration, startCenter.x, endCenter.x),
                ease(easing, elapsed, duration, startCenter.y, endCenter.y));
        if (elapsed >= duration) {
            applyTransform(s, c);
            return true;
        }
        // The frames in between are not clamped, written back or given new tiles; only the final
        // applyTransform does that.
        scale = s;
        center = c;
        invalidate();
        return false;
    }

    /** Easing 1 is quadratic ease-out, anything else (2) quadratic ease-in-out. */
    private static float ease(int easing, long time, long duration, float from, float to) {
        // A duration of 0 goes straight to the end values.
        float t = duration > 0 ? (float) time / duration : 1;
        // At t = 0.5, ease-out has gone 0.75 of the way and ease-in-out 0.5.
        float f = easing == 1 ? t * (2 - t) : t < 0.5f ? 2 * t * t : 1 - 2 * (1 - t) * (1 - t);
        return from + (to - from) * f;
    }

    /** Largest power of two sample size that still gives at least one decoded pixel per view pixel. */
    private static int sampleSizeFor(float s) {
        int sample = 1;
        // s must be above 0, or the loop never ends. For s = 0.3 the result is 2, for s = 0.2 it
        // is 4, and above 0.5 it is 1.
        while (sample * 2 * s <= 1) {
            sample *= 2;
        }
        return sample;
    }

    private int currentSampleSize() {
        // Capped because tileGrid holds no level coarser than fullSampleSize.
        return Math.min(sampleSizeFor(scale), fullSampleSize);
    }

    /** One tile per level at the coarsest sample size, then grids of tiles about the view's size once decoded. */
    private void buildTileGrid() {
        tileGrid.clear();
        for (int sample = fullSampleSize; sample >= 1; sample /= 2) {
            int xTiles = 1;
            int yTiles = 1;
            if (sample < fullSampleSize) {
                // For sWidth 3000, sample 2 and a 400 wide view: ceil(1500 / 400) = 4 tiles
                // across.
                xTiles = (int) Math.ceil(sWidth / (float) sample / getWidth());
                yTiles = (int) Math.ceil(sHeight / (float) sample / getHeight());
            }
            List<T> tiles = new ArrayList<>();
            for (int x = 0; x < xTiles; x++) {
                for (int y = 0; y < yTiles; y++) {
                    // Edges come from integer division of the running index, so the tiles meet
                    // without gaps: 3000 over 4 gives 0, 750, 1500, 2250, 3000.
                    tiles.add(newTile(sample, new Rect(x * sWidth / xTiles, y * sHeight / yTiles,
                            (x + 1) * sWidth / xTiles, (y + 1) * sHeight / yTiles)));
                }
            }
            tileGrid.put(sample, tiles);
        }
    }

    /** Decodes the whole-photo tile and the visible tiles of the current level; drops the others. */
    private void updateTiles() {
        int sample = currentSampleSize();
        float halfWidth = coveredWidth() / 2 / scale;
        float halfHeight = coveredHeight() / 2 / scale;
        // These are the axis-aligned bounds of the turned view, so at angles that are not
        // multiples of 90 they also take in tiles just outside it.
        RectF visible = new RectF(center.x - halfWidth, center.y - halfHeight, center.x + halfWidth, center.y + halfHeight);
        for (Map.Entry<Integer, List<T>> level : tileGrid.entrySet()) {
            for (T tile : level.getValue()) {
                // The whole-photo tile is always kept, so something is drawn behind finer tiles
                // that are still loading.
                boolean needed = level.getKey() == fullSampleSize
                        || level.getKey() == sample && RectF.intersects(visible, new RectF(tileRect(tile)));
                markTile(tile, needed);
                if (needed && tileBitmap(tile) == null && !tileLoading(tile)) {
                    decodeTile(tile, decoder);
                }
            }
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (center == null) {
            return;
        }
        // Run first so this frame is drawn with the animation's current zoom and centre.
        playAnimation();
        canvas.save();
        canvas.rotate(orientation, getWidth() / 2f, getHeight() / 2f);
        // The coarse level goes first, and the finer tiles drawn over it hide it wherever they are
        // loaded.
        drawLevel(canvas, fullSampleSize);
        int sample = currentSampleSize();
        if (sample != fullSampleSize) {
            drawLevel(canvas, sample);
        }
        canvas.restore();
    }

    private void drawLevel(Canvas canvas, int sample) {
        for (T tile : tileGrid.get(sample)) {
            Bitmap bitmap = tileBitmap(tile);
            if (bitmap != null) {
                Rect r = tileRect(tile);
                float left = getWidth() / 2f + (r.left - center.x) * scale;
                float top = getHeight() / 2f + (r.top - center.y) * scale;
                canvas.drawBitmap(bitmap, null, new RectF(left, top, left + r.width() * scale, top + r.height() * scale), bitmapPaint);
            }
        }
    }

    /**
     * One finger pans and two pinch-zoom about their midpoint; the zoom and centre are written back
     * when the gesture ends. A finger held still for the long-press timeout sends message 1 to the
     * long-press handler; moving past the touch slop, a second finger or lifting cancels it.
     */
    boolean handleTouch(MotionEvent event) {
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                cancelAnimation();
                setTouches(1);
                moved = false;
                downX = lastX = event.getX();
                downY = lastY = event.getY();
                longPressHandler.sendEmptyMessageDelayed(1, ViewConfiguration.getLongPressTimeout());
                break;
            case MotionEvent.ACTION_POINTER_DOWN:
                longPressHandler.removeMessages(1);
                // A count of 0 here means the long press has fired, so a second finger no longer
                // starts a pinch.
                if (getTouches() > 0) {
                    setTouches(Math.max(getTouches(), event.getPointerCount()));
                    // The pinch anchors on the midpoint of the first two fingers, so moveTo does
                    // not jump when the pinch starts.
                    lastX = (event.getX(0) + event.getX(1)) / 2;
                    lastY = (event.getY(0) + event.getY(1)) / 2;
                    lastDistance = distance(event);
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // The slop is measured from the down point of the first finger, and only until the
                // gesture has moved once.
                if (getTouches() == 0 || center == null
                        || !moved && Math.hypot(event.getX() - downX, event.getY() - downY) < touchSlop) {
                    break;
                }
                moved = true;
                longPressHandler.removeMessages(1);
                if (getTouches() == 1) {
                    moveTo(scale, event.getX(), event.getY());
                } else if (event.getPointerCount() >= 2 && lastDistance > 0) {
                    float distance = distance(event);
                    moveTo(scale * distance / lastDistance, (event.getX(0) + event.getX(1)) / 2,
                            (event.getY(0) + event.getY(1)) / 2);
                    lastDistance = distance;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                longPressHandler.removeMessages(1);
                if (moved && center != null) {
                    // moveTo never writes back, so the gesture's final zoom and centre are stored
                    // here.
                    applyTransform(scale, center);
                }
                setTouches(0);
                moved = false;
                break;
            default:
                break;
        }
        // Always true, so when this is returned from onTouchEvent the view keeps getting the later
        // events of the gesture.
        return true;
    }

    /** Zooms to s and keeps the source point that was under the last touch point under (x, y). */
    private void moveTo(float s, float x, float y) {
        PointF focus = viewToSource(lastX, lastY);
        scale = boundedScale(s);
        center = boundedCenter(centerFor(focus, x, y, scale), scale);
        lastX = x;
        lastY = y;
        updateTiles();
        invalidate();
    }

    MenuEntry menuItem(String title, int icon, View.OnClickListener listener) {
        return new MenuEntry(title, getResources().getDrawable(icon), listener);
    }

    /** A sub-menu entry: selected and without a listener, so the menu opens its children. */
    MenuEntry subMenu(String title, int icon, MenuEntry... children) {
        MenuEntry item = menuItem(title, icon, null);
        item.setSelected(true);
        item.addChildren(new ArrayList<>(Arrays.asList(children)));
        return item;
    }

    private static float distance(MotionEvent event) {
        return (float) Math.hypot(event.getX(0) - event.getX(1), event.getY(0) - event.getY(1));
    }
}
