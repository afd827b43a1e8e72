package com.evverix.collage.maker.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapRegionDecoder;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.PointF;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.OptionsClickListener;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;
import com.evverix.collage.maker.models.CollagePiece;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * The photo in one collage cell. It sits in a MageCollageLayout, is clipped to its piece's outline,
 * drawn turned by the piece's rotation and outlined by the piece's border, and keeps the piece's
 * zoom (imageScale) and offset up to date.
 *
 * As CollagePiece.renderToBuffer reads them, imageScale is view pixels per source pixel and the offset
 * is the source point at the cell centre, in the frame of the photo turned by the rotation's whole
 * quarter turns (so the Move buttons pan along the screen axes).
 */
public class MageCollageImageView extends TiledImageView<TileInfo> {

    static final String TAG = MageCollageImageView.class.getSimpleName();
    /** Easing types CollageAnimationBuilder accepts: 1 ease-out, 2 ease-in-out. */
    static final List<Integer> VALID_EASING_STYLES = Arrays.asList(1, 2);

    /**
     * The running zoom and pan animation, or null when none; playAnimation clears it when done.
     */
    CollageAnimationState anim;
    /** Small preview of the photo, written by RegionDecodeTask off the UI thread. */
    volatile Bitmap thumbnail;
    /** The long-click listener, installed on the view only while a long press is delivered. */
    View.OnLongClickListener longPressTarget;
    /**
     * Touch mode counter, zeroed by the long-press callback before a long click.
     */
    int touchCount;

    private boolean selected;
    private ArrayList<MenuEntry> menuItems;
    /**
     * Stroke only, so the border outlines the piece's path without filling it.
     */
    private final Paint borderPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public MageCollageImageView(Context context) {
        super(context);
        // The handler runs on the main looper, so long presses are delivered on the UI thread
        // whichever thread posts them.
        longPressHandler = new Handler(Looper.getMainLooper(), new CollageLongPressCallback(this));
        borderPaint.setStyle(Paint.Style.STROKE);
    }

    /**
     * Loads a photo. A new photo in a cell already on the page starts from the default fit, so
     * the piece's old zoom, which the layout pushes back next, is cleared first.
     */
    public void setImageFile(String path) {
        if (getParent() != null) {
            piece().setImageScale(0);
        }
        resetImage();
        // Cleared before the decode starts, so the old photo's preview is not shown for the new
        // one.
        thumbnail = null;
        new RegionDecodeTask(this, getContext(), path, false).execute();
    }

    /** The piece's rotation in degrees, any int; the photo is drawn turned by it about the centre. */
    public void setOrientation(int degrees) {
        // Any int maps to 0 to 359: -90 gives (-90 + 360) % 360 = 270, and 450 gives 90.
        int normalised = (degrees % 360 + 360) % 360;
        // An unchanged angle does nothing, so refresh can push the rotation every time without
        // redrawing.
        if (normalised != orientation) {
            orientation = normalised;
            if (center != null) {
                // The fill zoom depends on the rotation, and the offset is written in the new frame.
                applyTransform(scale, center);
            }
            invalidate();
        }
    }

    @Override
    public void setOnLongClickListener(View.OnLongClickListener l) {
        // The listener is only stored, never passed to the superclass, so Android's own long-press
        // handling cannot reach it.
        longPressTarget = l;
    }

    void setLongPressTarget(View.OnLongClickListener l) {
        super.setOnLongClickListener(l);
    }

    @Override
    public boolean isFocused() {
        return selected;
    }

    /** Selects the cell: shows its reset button and its menu. The caller clears the old focus. */
    public void takeFocus() {
        CollageBookEditorActivity activity = (CollageBookEditorActivity) getContext();
        selected = true;
        layout().getRemoveImageView().setVisibility(VISIBLE);
        // The menu is built once and reused, so its listeners stay bound to this view.
        activity.showMenu(getMenuItems(), true);
        activity.focusOnView(this);
    }

    public void deselect() {
        selected = false;
        layout().getRemoveImageView().setVisibility(GONE);
    }

    /** Effect menu entry i: sets the piece's blur and decodes the tiles again. */
    void selectFilter(int i) {
        piece().setBlur(EFFECT_LEVELS[i]);
        post(new CollageViewRefreshRunnable(this));
    }

    void refresh() {
        reloadTiles();
        invalidate();
    }

    /** The reset button: back to the fill zoom, gliding to the middle of the photo. */
    void reset() {
        // While center is still null nothing is set up to animate from, so the press does nothing.
        if (center != null) {
            new CollageAnimationBuilder(this, fitFully()).start();
        }
    }

    void onDecoderReady(BitmapRegionDecoder decoder, int width, int height, int rotation) {
        decoderReady(decoder, width, height, rotation);
    }

    float clampScale(float s) {
        return boundedScale(s);
    }

    PointF clampCenter(PointF c, float s) {
        return boundedCenter(c, s);
    }

    PointF toViewCoordinates(PointF p) {
        return sourceToView(p);
    }

    void fitToBounds(boolean center, ScaleOffset target) {
        target.scale = fitTranslation(target.scale, target.offset);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    /** Clipped to the piece's outline, then the border stroke, as renderToBuffer draws them. */
    @Override
    protected void onDraw(Canvas canvas) {
        CollagePiece piece = piece();
        Path path = piece.getPath();
        // save and restore keep the clip off the border, which is stroked centred on the path: a
        // width of 10 puts 5 pixels on each side.
        canvas.save();
        canvas.clipPath(path);
        super.onDraw(canvas);
        canvas.restore();
        // A width of 0 draws no border; a stroke width of 0 would otherwise draw a hairline.
        if (piece.getBorderWidth() > 0) {
            borderPaint.setStrokeWidth(piece.getBorderWidth());
            borderPaint.setColor(piece.getBorderColor());
            canvas.drawPath(path, borderPaint);
        }
    }

    /** Built on first use and kept, like the other editor views' menus. */
    ArrayList<MenuEntry> getMenuItems() {
        if (menuItems != null) {
            return menuItems;
        }
        menuItems = new ArrayList<>();
        menuItems.add(menuItem("Hide", R.drawable.ic_hide_menu, new OptionsClickListener((CollageBookEditorActivity) getContext())));
        menuItems.add(menuItem("Replace", R.drawable.ic_add_images, new ReplaceImageClickListener(this)));
        menuItems.add(subMenu("Move", R.drawable.ic_move,
                menuItem("Left", R.drawable.ic_image_move_left, new CollageImageMoveLeftListener(this)),
                menuItem("Right", R.drawable.ic_image_move_right, new CollageImageMoveRightListener(this)),
                menuItem("Up", R.drawable.ic_image_move_up, new CollageImageMoveUpListener(this)),
                menuItem("Down", R.drawable.ic_image_move_down, new CollageImageMoveDownListener(this))));
        menuItems.add(subMenu("Rotate", R.drawable.ic_image_rotate_clockwise,
                menuItem("10\u00b0", R.drawable.ic_image_rotate_clockwise, new RotateClockwiseTenClickListener(this)),
                menuItem("10\u00b0", R.drawable.ic_image_rotate_counter, new RotateCounterClockwiseTenClickListener(this)),
                menuItem("90\u00b0", R.drawable.ic_image_rotate_clockwise_fast, new CollageImageRotateRightListener(this)),
                menuItem("90\u00b0", R.drawable.ic_image_rotate_counter_fast, new CollageImageRotateLeftListener(this)),
                menuItem("Reset", R.drawable.ic_image_reset_rotation, new CollageImageResetListener(this))));
        menuItems.add(menuItem("Border", R.drawable.ic_border, new CollageBorderClickListener(this)));
        menuItems.add(menuItem("Opacity", R.drawable.ic_opacity, new CollageOpacityClickListener(this)));
        // One entry per effect level, so EFFECT_NAMES must be at least as long as EFFECT_LEVELS.
        MenuEntry[] effects = new MenuEntry[EFFECT_LEVELS.length];
        for (int i = 0; i < effects.length; i++) {
            effects[i] = menuItem(EFFECT_NAMES[i], R.drawable.ic_dropper, new CollageFilterClickListener(this, i));
        }
        menuItems.add(subMenu("Effects", R.drawable.ic_dropper, effects));
        return menuItems;
    }

    private MageCollageLayout layout() {
        return (MageCollageLayout) getParent();
    }

    private CollagePiece piece() {
        return layout().getCollagePictureHolder();
    }

    @Override
    void writeBack() {
        PointF offset = toPieceFrame(center);
        CollagePiece piece = piece();
        piece.setImageScale(scale);
        piece.setOffsetX(offset.x);
        piece.setOffsetY(offset.y);
    }

    /** A source point in the frame of the photo turned by the rotation's whole quarter turns. */
    private PointF toPieceFrame(PointF p) {
        // Orientation 100 counts as one quarter turn. For a 400×300 photo at 90, source point
        // (100, 50) becomes (300 - 50, 100) = (250, 100).
        switch (orientation / 90) {
            case 1:
                return new PointF(sHeight - p.y, p.x);
            case 2:
                return new PointF(sWidth - p.x, sHeight - p.y);
            case 3:
                return new PointF(p.y, sWidth - p.x);
            default:
                return new PointF(p.x, p.y);
        }
    }

    /** The inverse of toPieceFrame, for the offset the piece stores. */
    @Override
    PointF modelToSource(PointF p) {
        // At 90 on a 400×300 photo, (250, 100) maps back to (100, 300 - 250) = (100, 50).
        switch (orientation / 90) {
            case 1:
                return new PointF(p.y, sHeight - p.x);
            case 2:
                return new PointF(sWidth - p.x, sHeight - p.y);
            case 3:
                return new PointF(sWidth - p.y, p.x);
            default:
                return p;
        }
    }

    @Override
    void playAnimation() {
        // animationStep returns true on the last frame; the state is then dropped so later frames
        // stop animating.
        if (anim != null && animationStep(anim.startTime, anim.duration, anim.easingType,
                anim.startScale, anim.endScale, anim.startCenter, anim.endCenter)) {
            anim = null;
        }
    }

    @Override
    void cancelAnimation() {
        // Only interruptible animations stop here; the position reached so far is written back to
        // the piece.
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
    TileInfo newTile(int sampleSize, Rect sourceRect) {
        TileInfo tile = new TileInfo();
        tile.sampleSize = sampleSize;
        tile.sourceRect = sourceRect;
        return tile;
    }

    @Override
    Rect tileRect(TileInfo tile) {
        return tile.sourceRect;
    }

    @Override
    Bitmap tileBitmap(TileInfo tile) {
        return tile.bitmap;
    }

    @Override
    boolean tileLoading(TileInfo tile) {
        return tile.loading;
    }

    @Override
    void markTile(TileInfo tile, boolean needed) {
        tile.needed = needed;
        // An unneeded tile drops its bitmap to free memory and is decoded again once needed.
        if (!needed) {
            tile.bitmap = null;
        }
    }

    @Override
    void decodeTile(TileInfo tile, BitmapRegionDecoder decoder) {
        // Every tile decode shares decoderLock, so decodes on one decoder run one at a time.
        new CollageTileDecodeTask(this, decoder, decoderLock, tile).execute((Object[]) new Void[0]);
    }
}
