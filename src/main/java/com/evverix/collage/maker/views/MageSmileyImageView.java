/*
 * Represents one smiley sticker on the collage editor canvas as an image view that tracks its own
 * selection. Selecting it clears the editor activity's focus and shows the remove icon held by its
 * parent MageSmileyLayout. It then hands the activity a lazily built menu whose leaf entries each
 * carry a listener bound to this view. Deselecting hides the icon again, and removal asks the
 * activity to drop the whole parent layout. The view expects its context to be a
 * CollageBookEditorActivity and its parent a MageSmileyLayout whose remove icon is already set.
 */
package com.evverix.collage.maker.views;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

import com.evverix.collage.maker.CollageBookEditorActivity;
import com.evverix.collage.maker.R;
import com.evverix.collage.maker.menu.MenuEntry;
import com.evverix.collage.maker.models.Smiley;
import com.evverix.collage.maker.models.SmileyHolder;

import java.util.ArrayList;

public class MageSmileyImageView extends ImageView {

    Context hostContext = null;

    private int state;

    /**
     * Editor selection flag, set by select and cleared by deselect; isFocused reports it instead
     * of Android's own focus state.
     */
    private boolean selected;

    /**
     * Placement and scale data for the smiley; it must be set before getSmiley is called, because
     * that method reads through it.
     */
    private SmileyHolder smileyHolder;

    /**
     * Cached menu tree, null until the first getMenuItems call.
     */
    private ArrayList<MenuEntry> menuItems;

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
     * Only drops the flag and hides the parent's remove icon; unlike select, it does not touch the
     * activity's menu or focus.
     */
    public void deselect() {
        selected = false;
        ((MageSmileyLayout)getParent()).getRemoveImageView().setVisibility(GONE);
    }

    public void select() {
        // The cast throws if the view was created with any context other than the editor activity.
        CollageBookEditorActivity collageBookEditorActivity = (CollageBookEditorActivity) getContext();

        // Focus is cleared before this view marks itself selected, so the flag and the remove icon
        // set below come after whatever the activity does when clearing.
        collageBookEditorActivity.clearFocus();

        selected = true;

        ((MageSmileyLayout)getParent()).getRemoveImageView().setVisibility(VISIBLE);

        // The menu passed is the cached list from getMenuItems, so repeated selections reuse the
        // same entries.
        collageBookEditorActivity.showMenu(getMenuItems(), true);

        collageBookEditorActivity.focusOnView(this);
    }

    public void remove() {

        CollageBookEditorActivity collageBookEditorActivity = (CollageBookEditorActivity) getContext();

        // The whole parent layout is removed, taking this view and its remove icon off the canvas
        // together; the parent is read before removal, while getParent still returns it.
        collageBookEditorActivity.removeContentView((MageSmileyLayout) getParent());

        // Focus is cleared after removal rather than by calling deselect, so the remove icon
        // inside the detached layout keeps whatever visibility it had.
        collageBookEditorActivity.clearFocus();
    }

    @Override
    public boolean isFocused() {
        // Anything querying focus on this view gets the editor's selection flag, not Android's
        // input focus.
        return selected;
    }

    // The menu is built on first use and cached afterwards.
    public ArrayList<MenuEntry> getMenuItems() {
        // Returning the cached list keeps the same MenuEntry objects across selections, so state
        // set on the entries below persists between calls.
        if (menuItems != null) {
            return menuItems;
        }

        menuItems = new ArrayList<>();

        // Each listener receives this view, so every action operates on the smiley that built the
        // menu.
        final SmileyShiftLeftListener moveLeftListener = new SmileyShiftLeftListener(this);
        final SmileyShiftRightListener moveRightListener = new SmileyShiftRightListener(this);
        final SmileyShiftUpListener moveUpListener = new SmileyShiftUpListener(this);
        final SmileyShiftDownListener moveDownListener = new SmileyShiftDownListener(this);
        final SmileyRotateClockwiseListener rotateClockwiseListener = new SmileyRotateClockwiseListener(this);
        final SmileyRotateCounterClockwiseListener rotateCounterListener = new SmileyRotateCounterClockwiseListener(this);
        final SmileyRotateClockwiseTenListener rotateClockwiseTenListener = new SmileyRotateClockwiseTenListener(this);
        final SmileyRotateCounterClockwiseTenListener rotateCounterTenListener = new SmileyRotateCounterClockwiseTenListener(this);
        final SmileyResetRotationListener resetRotationListener = new SmileyResetRotationListener(this);
        final SmileyRemoveListener removeListener = new SmileyRemoveListener(this);
        final SmileyBringForwardListener bringForwardListener = new SmileyBringForwardListener(this);
        final SmileyBringToFrontListener bringToFrontListener = new SmileyBringToFrontListener(this);
        final SmileySendBackwardListener sendBackwardListener = new SmileySendBackwardListener(this);
        final SmileySendToBackListener sendToBackListener = new SmileySendToBackListener(this);
        final SmileyHideMenuListener hideMenuListener = new SmileyHideMenuListener(this);
        final SmileyScaleUpListener zoomInListener = new SmileyScaleUpListener(this);
        final SmileyScaleDownListener zoomOutListener = new SmileyScaleDownListener(this);
        final SmileyOpacityListener opacityListener = new SmileyOpacityListener(this);

        // The top level ends up with seven entries in this order: Hide, Move, Transform, Zoom,
        // Layer, Opacity, Remove; the four groups carry a null listener and hold their actions as
        // children.
        menuItems.add(new MenuEntry("Hide", getResources().getDrawable(R.drawable.ic_hide_menu), hideMenuListener));

        ArrayList<MenuEntry> mMenuList;

        MenuEntry moveMenu = new MenuEntry("Move", getResources().getDrawable(R.drawable.ic_move), null);

        moveMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuEntry("Left", getResources().getDrawable(R.drawable.ic_image_move_left), moveLeftListener));
        mMenuList.add(new MenuEntry("Right", getResources().getDrawable(R.drawable.ic_image_move_right), moveRightListener));
        mMenuList.add(new MenuEntry("Up", getResources().getDrawable(R.drawable.ic_image_move_up), moveUpListener));
        mMenuList.add(new MenuEntry("Down", getResources().getDrawable(R.drawable.ic_image_move_down), moveDownListener));

        moveMenu.addChildren(mMenuList);

        menuItems.add(moveMenu);

        MenuEntry rotateMenu = new MenuEntry("Transform", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), null);

        rotateMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        // The two 1° entries, and likewise the two 10° entries, share a label and differ only in
        // icon and listener, with the clockwise one first.
        mMenuList.add(new MenuEntry("1°", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), rotateClockwiseListener));
        mMenuList.add(new MenuEntry("1°", getResources().getDrawable(R.drawable.ic_image_rotate_counter), rotateCounterListener));
        mMenuList.add(new MenuEntry("10°", getResources().getDrawable(R.drawable.ic_image_rotate_clockwise), rotateClockwiseTenListener));
        mMenuList.add(new MenuEntry("10°", getResources().getDrawable(R.drawable.ic_image_rotate_counter), rotateCounterTenListener));
        mMenuList.add(new MenuEntry("Reset", getResources().getDrawable(R.drawable.ic_image_reset_rotation), resetRotationListener));

        rotateMenu.addChildren(mMenuList);

        menuItems.add(rotateMenu);

        MenuEntry zoomMenu = new MenuEntry("Zoom", getResources().getDrawable(R.drawable.ic_image_zoom), null);

        zoomMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuEntry("+", getResources().getDrawable(R.drawable.ic_image_zoom_in), zoomInListener));
        mMenuList.add(new MenuEntry("-", getResources().getDrawable(R.drawable.ic_image_zoom_out), zoomOutListener));

        zoomMenu.addChildren(mMenuList);

        menuItems.add(zoomMenu);

        MenuEntry layersMenu = new MenuEntry("Layer", getResources().getDrawable(R.drawable.ic_layers), null);

        layersMenu.setSelected(true);

        mMenuList = new ArrayList<>();

        mMenuList.add(new MenuEntry("Forward", getResources().getDrawable(R.drawable.ic_layer_bringforward), bringForwardListener));
        mMenuList.add(new MenuEntry("Backward", getResources().getDrawable(R.drawable.ic_layer_sendbackward), sendBackwardListener));
        mMenuList.add(new MenuEntry("Front", getResources().getDrawable(R.drawable.ic_layer_bringtofront), bringToFrontListener));
        mMenuList.add(new MenuEntry("Back", getResources().getDrawable(R.drawable.ic_layer_sendtoback), sendToBackListener));

        layersMenu.addChildren(mMenuList);

        menuItems.add(layersMenu);

        // Opacity and Remove are leaf entries with their own listeners, unlike the groups above.
        menuItems.add(new MenuEntry("Opacity", getResources().getDrawable(R.drawable.ic_opacity), opacityListener));

        menuItems.add(new MenuEntry("Remove", getResources().getDrawable(R.drawable.ic_remove), removeListener));

        return menuItems;
    }

    public void setSmileyHolder(SmileyHolder smileyHolder) {
        this.smileyHolder = smileyHolder;
    }

    public SmileyHolder getSmileyHolder() {
        return smileyHolder;
    }

    public Smiley getSmiley() {
        // Throws NullPointerException if setSmileyHolder has not been called yet.
        return smileyHolder.getSmiley();
    }

}
