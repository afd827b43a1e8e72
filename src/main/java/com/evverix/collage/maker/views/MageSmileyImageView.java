package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuItem2;
import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.SmileyHolder;

import java.util.ArrayList;

/**
 * Sticker view for one smiley; it must sit directly inside a MageSmileyLayout and be hosted by a
 * CollageBookEditorActivity, since select, deselect and remove cast both without checks.
 */
public class MageSmileyImageView extends ImageView {

    Context hostContext = null;

    private int state;

    private boolean selected;

    private SmileyHolder smileyHolder;

    private ArrayList<MenuItem2> menuItems;

    public MageSmileyImageView(Context context) {
        super(context);
        state = 0;
        hostContext = context;
    }

    public MageSmileyImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        state = 0;
        hostContext = context;
    }

    public MageSmileyImageView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        state = 0;
        hostContext = context;
    }

    /**
     * Throws ClassCastException or NullPointerException if detached from its MageSmileyLayout, or
     * if that layout has no remove button set yet.
     */
    public void deselect() {
        selected = false;
        ((MageSmileyLayout)getParent()).getRemoveImageView().setVisibility(GONE);
    }

    /**
     * Order matters: focus is cleared before this view marks itself selected, so any previous
     * sticker is released first; the menu is then shown and focus handed to this view.
     */
    public void select() {
        CollageBookEditorActivity collageBookEditorActivity = (CollageBookEditorActivity) getContext();

        collageBookEditorActivity.clearFocus();

        selected = true;

        ((MageSmileyLayout)getParent()).getRemoveImageView().setVisibility(VISIBLE);

        collageBookEditorActivity.showMenu(getMenuItems(), true);

        collageBookEditorActivity.focusOnView(this);
    }

    /**
     * Removes the whole parent layout, remove button included, not just this image; focus is
     * cleared afterwards so the editor does not keep pointing at a detached view.
     */
    public void remove() {

        CollageBookEditorActivity collageBookEditorActivity = (CollageBookEditorActivity) getContext();

        collageBookEditorActivity.removeContentView((MageSmileyLayout) getParent());

        collageBookEditorActivity.clearFocus();
    }

    /**
     * Reports the sticker selection flag instead of Android input focus, so callers asking
     * isFocused see whether this sticker is selected.
     */
    @Override
    public boolean isFocused() {
        return selected;
    }

    // The menu is built on first use and cached afterwards.
    public ArrayList<MenuItem2> getMenuItems() {
        if (menuItems != null) {
            return menuItems;
        }

        // All listeners hold this view, so the cached menu keeps acting on this sticker only.
        menuItems = new ArrayList<>();

        final SmileyDeltaTenListener moveLeftListener = new SmileyDeltaTenListener(this);
        final SmileyShiftRightListener moveRightListener = new SmileyShiftRightListener(this);
        final SmileyShiftUpListener moveUpListener = new SmileyShiftUpListener(this);
        final SmileyShiftDownListener moveDownListener = new SmileyShiftDownListener(this);
        final SmileyRotateClockwiseListener rotateClockwiseListener = new SmileyRotateClockwiseListener(this);
        final SmileyRotateCounterClockwiseListener rotateCounterListener = new SmileyRotateCounterClockwiseListener(this);
        final SmileyRotateClockwiseTenListener rotateClockwiseTenListener = new SmileyRotateClockwiseTenListener(this);
        final SmileyRotateCounterClockwiseTenListener rotateCounterTenListener = new SmileyRotateCounterClockwiseTenListener(this);
        final SmileyResetRotationListener resetRotationListener = new SmileyResetRotationListener(this);
        final SmileyEditorOpenListener removeListener = new SmileyEditorOpenListener(this);
        final SmileyAddListener bringForwardListener = new SmileyAddListener(this);
        final SmileyCopyListener bringToFrontListener = new SmileyCopyListener(this);
        final SmileyRemoveListener sendBackwardListener = new SmileyRemoveListener(this);
        final SmileyMoveListener sendToBackListener = new SmileyMoveListener(this);
        final SmileyMenuListener hideMenuListener = new SmileyMenuListener(this);
        final SmileyScaleUpListener zoomInListener = new SmileyScaleUpListener(this);
        final SmileyScaleDownListener zoomOutListener = new SmileyScaleDownListener(this);
        final SmileyOpacityListener opacityListener = new SmileyOpacityListener(this);

        // Top level order is Hide, Move, Transform, Zoom, Layer, Opacity, Remove; entries with a
        // null listener are expandable groups whose children carry the actions.
        menuItems.add(new MenuItem2("Hide", getResources().getDrawable(R.drawable.ic_hide_menu), hideMenuListener));

        ArrayList<MenuItem2> mMenuList;

        MenuItem2 moveMenu = new MenuItem2("Move", getResources().getDrawable(R.drawable.ic_move), null);

        moveMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuItem2("Left", getResources().getDrawable(R.drawable.ic_image_move_left), moveLeftListener));
        mMenuList.add(new MenuItem2("Right", getResources().getDrawable(R.drawable.ic_image_move_right), moveRightListener));
        mMenuList.add(new MenuItem2("Up", getResources().getDrawable(R.drawable.ic_image_move_up), moveUpListener));
        mMenuList.add(new MenuItem2("Down", getResources().getDrawable(R.drawable.ic_image_move_down), moveDownListener));

        moveMenu.addChildren(mMenuList);

        menuItems.add(moveMenu);

        MenuItem2 rotateMenu = new MenuItem2("Transform", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), null);

        rotateMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        // Both 1° entries share a label and differ only by icon and listener, clockwise then
        // counter; the 10° pair follows the same order.
        mMenuList.add(new MenuItem2("1°", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), rotateClockwiseListener));
        mMenuList.add(new MenuItem2("1°", getResources().getDrawable(R.drawable.ic_image_rotate_counter), rotateCounterListener));
        mMenuList.add(new MenuItem2("10°", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), rotateClockwiseTenListener));
        mMenuList.add(new MenuItem2("10°", getResources().getDrawable(R.drawable.ic_image_rotate_counter), rotateCounterTenListener));
        mMenuList.add(new MenuItem2("Reset", getResources().getDrawable(R.drawable.ic_image_reset_rotation), resetRotationListener));

        rotateMenu.addChildren(mMenuList);

        menuItems.add(rotateMenu);

        MenuItem2 zoomMenu = new MenuItem2("Zoom", getResources().getDrawable(R.drawable.ic_image_zoom), null);

        zoomMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuItem2("+", getResources().getDrawable(R.drawable.ic_image_zoom_in), zoomInListener));
        mMenuList.add(new MenuItem2("-", getResources().getDrawable(R.drawable.ic_image_zoom_out), zoomOutListener));

        zoomMenu.addChildren(mMenuList);

        menuItems.add(zoomMenu);

        MenuItem2 layersMenu = new MenuItem2("Layer", getResources().getDrawable(R.drawable.ic_layers), null);

        layersMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuItem2("Forward", getResources().getDrawable(R.drawable.ic_layer_bringforward), bringForwardListener));
        mMenuList.add(new MenuItem2("Backward", getResources().getDrawable(R.drawable.ic_layer_sendbackward), sendBackwardListener));
        mMenuList.add(new MenuItem2("Front", getResources().getDrawable(R.drawable.ic_layer_bringtofront), bringToFrontListener));
        mMenuList.add(new MenuItem2("Back", getResources().getDrawable(R.drawable.ic_layer_sendtoback), sendToBackListener));

        layersMenu.addChildren(mMenuList);

        menuItems.add(layersMenu);

        menuItems.add(new MenuItem2("Opacity", getResources().getDrawable(R.drawable.ic_opacity), opacityListener));

        menuItems.add(new MenuItem2("Remove", getResources().getDrawable(R.drawable.ic_remove), removeListener));

        return menuItems;
    }

    public void setSmileyHolder(SmileyHolder smileyHolder) {
        this.smileyHolder = smileyHolder;
    }

    public SmileyHolder getSmileyHolder() {
        return smileyHolder;
    }

    /**
     * Throws NullPointerException until setSmileyHolder has been called.
     */
    public Smiley getSmiley() {
        return smileyHolder.getSmiley();
    }

}
