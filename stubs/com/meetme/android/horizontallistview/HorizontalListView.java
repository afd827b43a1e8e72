/*
 * Small stand-in written for this project for the MeetMe HorizontalListView library, which no
 * package registry serves. It has only the members the app calls (setAdapter and the inherited
 * setOnItemClickListener) plus what AdapterView requires and the constructor layouts inflate.
 *
 * Every adapter item becomes a child laid out left to right. The row scrolls sideways by
 * dragging, a tap on an item calls performItemClick, and the row is rebuilt whenever the
 * adapter reports a change. Meant for short lists such as the strip of picked images.
 */
package com.meetme.android.horizontallistview;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * Unlike the library, which keeps views only for visible items and recycles the rest, this stub
 * builds a child for every item. Flings and long presses do nothing here.
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private final int touchSlop;
    private ListAdapter adapter;
    private int scrollOffset;
    private float downX, lastX;
    private boolean dragging;

    private final DataSetObserver observer = new DataSetObserver() {
        @Override
        public void onChanged() {
            rebuildChildren();
        }

        @Override
        public void onInvalidated() {
            rebuildChildren();
        }
    };

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        touchSlop = ViewConfiguration.get(context).getScaledTouchSlop();
    }

    @Override
    public ListAdapter getAdapter() {
        return adapter;
    }

    @Override
    public void setAdapter(ListAdapter newAdapter) {
        if (adapter != null) {
            adapter.unregisterDataSetObserver(observer);
        }
        adapter = newAdapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(observer);
        }
        scrollOffset = 0;
        removeAllViewsInLayout();
        rebuildChildren();
    }

    @Override
    public View getSelectedView() {
        // This is always null in this stub, and setSelection below is ignored. The library returns
        // the child showing the selected item.
        return null;
    }

    @Override
    public void setSelection(int position) {
        // Selection is not tracked.
    }

    /** Replaces the children with fresh adapter views, handing the old ones back for reuse. */
    private void rebuildChildren() {
        View[] old = new View[getChildCount()];
        for (int i = 0; i < old.length; i++) {
            old[i] = getChildAt(i);
        }
        removeAllViewsInLayout();
        int count = adapter == null ? 0 : adapter.getCount();
        boolean reuse = adapter != null && adapter.getViewTypeCount() == 1;
        for (int i = 0; i < count; i++) {
            View child = adapter.getView(i, reuse && i < old.length ? old[i] : null, this);
            LayoutParams lp = child.getLayoutParams();
            if (lp == null) {
                // Items inflated without a parent have no params: wrap the width, fill the height.
                lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT);
            }
            addViewInLayout(child, -1, lp, true);
        }
        requestLayout();
        invalidate();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int vertical = getPaddingTop() + getPaddingBottom();
        int tallest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            LayoutParams lp = child.getLayoutParams();
            int heightSpec = getChildMeasureSpec(heightMeasureSpec, vertical, lp.height);
            int widthSpec = lp.width >= 0
                    ? MeasureSpec.makeMeasureSpec(lp.width, MeasureSpec.EXACTLY)
                    : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
            child.measure(widthSpec, heightSpec);
            tallest = Math.max(tallest, child.getMeasuredHeight());
        }
        int width = MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(tallest + vertical, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        positionChildren();
    }

    /** Places the children in a row, shifted left by the clamped scroll offset. */
    private void positionChildren() {
        int total = 0;
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        int visible = getWidth() - getPaddingLeft() - getPaddingRight();
        scrollOffset = Math.max(0, Math.min(scrollOffset, total - visible));

        int x = getPaddingLeft() - scrollOffset;
        int y = getPaddingTop();
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
        invalidate();
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent event) {
        // Children may take taps, but a sideways drag belongs to the row.
        return trackDrag(event);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (trackDrag(event)) {
            return true;
        }
        if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            int x = (int) event.getX(), y = (int) event.getY();
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                if (x >= child.getLeft() && x < child.getRight()
                        && y >= child.getTop() && y < child.getBottom()) {
                    performItemClick(child, i, adapter.getItemId(i));
                    break;
                }
            }
        }
        return true;
    }

    /** Follows a gesture; returns true once it has become a drag, scrolling the row. */
    private boolean trackDrag(MotionEvent event) {
        float x = event.getX();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                downX = lastX = x;
                dragging = false;
                break;
            case MotionEvent.ACTION_MOVE:
                if (!dragging && Math.abs(x - downX) > touchSlop) {
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                if (dragging) {
                    scrollOffset += (int) (lastX - x);
                    positionChildren();
                }
                lastX = x;
                break;
            default:
                break;
        }
        return dragging;
    }
}
