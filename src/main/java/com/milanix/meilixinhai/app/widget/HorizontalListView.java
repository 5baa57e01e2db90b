/*
 * A horizontal AdapterView that creates one child per adapter item whenever the data changes,
 * measures each child at its own width, and places the children edge to edge, shifted by a scroll
 * offset. Drags go through a GestureDetector that updates mScrollX and requests layout; onLayout
 * then recomputes the scroll limit from the total child width and moves every child. Taps are
 * hit-tested against child bounds and reported with performItemClick. getView is called with a
 * null convertView for every item, so views are not recycled.
 */
package com.milanix.meilixinhai.app.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListAdapter;

/**
 * 横向列表：子项从左到右排开，可横向拖动，点按子项时回调 OnItemClickListener。
 */
public class HorizontalListView extends AdapterView<ListAdapter> {

    private ListAdapter mAdapter;
    /**
     * When true, the next measure or layout rebuilds all children; construction, setAdapter and
     * the observer set it, and fillChildren clears it.
     */
    private boolean mDataChanged = true;
    /**
     * Pixels scrolled from the left start, always clamped to 0..mMaxScrollX.
     */
    private int mScrollX;
    /**
     * Content width minus view width, never below 0, recomputed in each onLayout; it is 0 before
     * the first layout, so a drag before then cannot scroll.
     */
    private int mMaxScrollX;
    private final GestureDetector mGestureDetector;

    /**
     * Change and invalidation both only mark the data dirty and request layout; the rebuild itself
     * waits for measure or layout.
     */
    private final DataSetObserver mDataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            mDataChanged = true;
            requestLayout();
        }

        @Override
        public void onInvalidated() {
            onChanged();
        }
    };

    public HorizontalListView(Context context) {
        this(context, null);
    }

    public HorizontalListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDown(MotionEvent e) {
                // Returning true makes dispatchTouchEvent report ACTION_DOWN as handled, so the
                // rest of the gesture keeps arriving at this view.
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                // distanceX is the previous x minus the current x, so a drag to the left is
                // positive and scrolls further right. Example: mScrollX 100, distanceX 30 and
                // mMaxScrollX 120 give min(120, 130) = 120.
                mScrollX = Math.max(0, Math.min(mMaxScrollX, mScrollX + (int) distanceX));
                requestLayout();
                return true;
            }

            @Override
            public boolean onSingleTapUp(MotionEvent e) {
                Rect rect = new Rect();
                // A child index equals the adapter position because fillChildren adds one child
                // per item, in order.
                for (int i = 0; i < getChildCount(); i++) {
                    View child = getChildAt(i);
                    child.getHitRect(rect);
                    if (rect.contains((int) e.getX(), (int) e.getY())) {
                        performItemClick(child, i, mAdapter.getItemId(i));
                        return true;
                    }
                }
                return false;
            }
        });
    }

    @Override
    public ListAdapter getAdapter() {
        return mAdapter;
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (mAdapter != null) {
            // Unregistering the old adapter first stops its changes from triggering layouts here.
            mAdapter.unregisterDataSetObserver(mDataObserver);
        }
        mAdapter = adapter;
        if (mAdapter != null) {
            mAdapter.registerDataSetObserver(mDataObserver);
        }
        // New data always starts at the left edge.
        mScrollX = 0;
        mDataChanged = true;
        requestLayout();
    }

    /**
     * Selection is not tracked: there is no selected view, and setSelection does nothing.
     */
    @Override
    public View getSelectedView() {
        return null;
    }

    @Override
    public void setSelection(int position) {
    }

    /**
     * 子项只在数据变化时重建，排布时只移动位置。
     */
    private void fillChildren() {
        // The InLayout variants add and remove children without calling requestLayout, which
        // matters because this runs inside measure or layout.
        removeAllViewsInLayout();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View child = mAdapter.getView(i, null, this);
            LayoutParams params = child.getLayoutParams();
            if (params == null) {
                // Views without params get WRAP_CONTENT, because measureItem reads params and
                // needs them to be non-null.
                params = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
            }
            addViewInLayout(child, -1, params, true);
        }
        mDataChanged = false;
    }

    private void measureItem(View child, int heightMeasureSpec) {
        LayoutParams params = child.getLayoutParams();
        // A positive width is used exactly. WRAP_CONTENT and MATCH_PARENT are negative, so both
        // fall to UNSPECIFIED and the child takes its natural width.
        int widthSpec = params.width > 0
                ? MeasureSpec.makeMeasureSpec(params.width, MeasureSpec.EXACTLY)
                : MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        // A positive height is exact. Otherwise getChildMeasureSpec derives it from this view's
        // height spec minus vertical padding, so MATCH_PARENT fills the available height and
        // WRAP_CONTENT is capped by it.
        int heightSpec = params.height > 0
                ? MeasureSpec.makeMeasureSpec(params.height, MeasureSpec.EXACTLY)
                : ViewGroup.getChildMeasureSpec(heightMeasureSpec, getPaddingTop() + getPaddingBottom(), params.height);
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (mDataChanged) {
            // Rebuilding here makes sure the new children exist before they are measured.
            fillChildren();
        }
        int childHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            measureItem(getChildAt(i), heightMeasureSpec);
            childHeight = Math.max(childHeight, getChildAt(i).getMeasuredHeight());
        }
        // The width is the spec's size in every mode; wider content is reached by scrolling, not
        // by growing the view.
        int width = MeasureSpec.getSize(widthMeasureSpec);
        int height = childHeight + getPaddingTop() + getPaddingBottom();
        // EXACTLY wins, AT_MOST caps the content height, and UNSPECIFIED keeps it. Example:
        // children 40 and 60 tall, padding 8 + 8 and AT_MOST 70 give min(76, 70) = 70.
        if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.EXACTLY) {
            height = MeasureSpec.getSize(heightMeasureSpec);
        } else if (MeasureSpec.getMode(heightMeasureSpec) == MeasureSpec.AT_MOST) {
            height = Math.min(height, MeasureSpec.getSize(heightMeasureSpec));
        }
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (mDataChanged) {
            fillChildren();
            // If the data changed after the last measure, the new children are measured at the
            // laid-out size so they have sizes before they are placed.
            measure(MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY),
                    MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY));
        }
        int total = getPaddingLeft() + getPaddingRight();
        for (int i = 0; i < getChildCount(); i++) {
            total += getChildAt(i).getMeasuredWidth();
        }
        // Example: three 200-wide children with 10 padding on each side in a 300-wide view give a
        // total of 620 and a limit of 320.
        mMaxScrollX = Math.max(0, total - (right - left));
        // Clamped again because a data change or a resize may have shrunk the content since the
        // last drag.
        mScrollX = Math.min(mScrollX, mMaxScrollX);
        // The first child starts at the left padding, shifted left by the scroll. Every child is
        // laid out, even when it is off screen, and all are top-aligned at the top padding.
        int x = getPaddingLeft() - mScrollX;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            child.layout(x, getPaddingTop(), x + child.getMeasuredWidth(), getPaddingTop() + child.getMeasuredHeight());
            x += child.getMeasuredWidth();
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        boolean handled = super.dispatchTouchEvent(ev);
        // The children see each event first and the detector sees every event too, so a tap on a
        // clickable child can fire both that child and the item click.
        return mGestureDetector.onTouchEvent(ev) || handled;
    }
}
