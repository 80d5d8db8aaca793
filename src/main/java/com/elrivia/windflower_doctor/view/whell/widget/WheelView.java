/*
 * Draws a vertical picker. Item views from the WheelAdapter are cached per index, then measured
 * and painted by hand in onDraw around currentItem, shifted by scrollingOffset pixels, with two
 * lines marking the centre slot. Touch drags feed doScroll, which moves currentItem one item at a
 * time as the offset passes whole item heights. A fling or an animated setCurrentItem drives the
 * Scroller through the scrollStep runnable, posted once per frame, and finishScrolling snaps to
 * the nearest item. currentItem, scrollingOffset and the cached itemHeight are shared by all these
 * paths, and listeners hear value changes, scroll start and finish, and taps.
 */
package com.elrivia.windflower_doctor.view.whell.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.LinearLayout;
import android.widget.Scroller;

import com.elrivia.windflower_doctor.view.whell.widget.adapter.WheelAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker wheel. It draws the adapter's item views around the current item, which sits
 * between two lines in the middle; dragging, flinging or tapping an item changes it and tells the
 * listeners.
 */
public class WheelView extends View {

    /**
     * Number of rows when no other count is set; onMeasure makes the height this many item heights
     * plus padding.
     */
    private static final int DEFAULT_VISIBLE_ITEMS = 5;
    /**
     * Length in ms of the scroll started by setCurrentItem(index, true).
     */
    private static final int SCROLL_DURATION = 300;
    /**
     * Delay in ms between scroller frames, about 60 frames per second.
     */
    private static final long FRAME_DELAY = 16;

    private WheelAdapter viewAdapter;
    /**
     * Index of the item in the middle slot; kept within 0..count-1 while the adapter has items,
     * and 0 when it has none.
     */
    private int currentItem;
    private int visibleItems = DEFAULT_VISIBLE_ITEMS;
    private boolean cyclic;
    /**
     * Measured height of one item view in pixels, cached after the first successful measure; 0
     * means not yet known, and getItemHeight then falls back to 36 dp.
     */
    private int itemHeight;

    private final List<OnWheelValueChangedListener> valueChangedListeners = new ArrayList<OnWheelValueChangedListener>();
    private final List<OnWheelItemSelectedListener> itemSelectedListeners = new ArrayList<OnWheelItemSelectedListener>();
    private final List<OnWheelScrollStateListener> scrollStateListeners = new ArrayList<OnWheelScrollStateListener>();

    // Parent for the item views, which are drawn by hand and never attached.
    private final LinearLayout itemsParent;
    /**
     * Item views by adapter index, made on first use; cleared when the adapter or its data change,
     * so the next draw asks the adapter again.
     */
    private final SparseArray<View> itemViews = new SparseArray<View>();
    private final Paint linePaint = new Paint();
    private final Scroller scroller;
    private final int touchSlop;
    private final int minFlingVelocity;
    private VelocityTracker velocityTracker;
    /**
     * Pixels the wheel is dragged past the centred item: positive moves rows up and shows later
     * items, negative earlier ones; doScroll keeps it under one item height, and finishScrolling
     * sets it back to 0.
     */
    private int scrollingOffset;
    /**
     * Y of ACTION_DOWN; a move farther than touchSlop from it turns the gesture into a drag.
     */
    private float downY;
    /**
     * Y of the previous move event, so each move scrolls only by the change since then.
     */
    private float lastTouchY;
    /**
     * Scroller Y at the last frame; each frame scrolls by the difference, so it is reset to 0
     * before every scroll that starts at 0.
     */
    private int lastScrollerY;
    /**
     * Set once a gesture passes touchSlop; on ACTION_UP it chooses between ending a drag or fling
     * and treating the gesture as a tap.
     */
    private boolean scrollingPerformed;

    /**
     * Both a change and an invalidation of the adapter's data drop the cached views and clamp the
     * current item.
     */
    private final DataSetObserver dataObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            onDataChanged();
        }

        @Override
        public void onInvalidated() {
            onDataChanged();
        }
    };

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    /**
     * The line paint is one dp wide; touch slop and minimum fling speed come from the platform's
     * scaled configuration for this display.
     */
    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        itemsParent = new LinearLayout(context);
        itemsParent.setOrientation(LinearLayout.VERTICAL);
        float density = context.getResources().getDisplayMetrics().density;
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
        ViewConfiguration configuration = ViewConfiguration.get(context);
        touchSlop = configuration.getScaledTouchSlop();
        minFlingVelocity = configuration.getScaledMinimumFlingVelocity();
    }

    /**
     * Moves the observer from the old adapter to the new one, so only the current adapter can
     * reset the wheel; cached views, itemHeight and offset are dropped because they came from the
     * old items, and currentItem is clamped to the last item, or 0 for an empty or null adapter.
     */
    public void setViewAdapter(WheelAdapter adapter) {
        if (viewAdapter != null) {
            viewAdapter.unregisterDataSetObserver(dataObserver);
        }
        viewAdapter = adapter;
        if (viewAdapter != null) {
            viewAdapter.registerDataSetObserver(dataObserver);
        }
        itemViews.clear();
        itemHeight = 0;
        scrollingOffset = 0;
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    public WheelAdapter getViewAdapter() {
        return viewAdapter;
    }

    /**
     * Unlike setViewAdapter, keeps itemHeight and scrollingOffset; the clamp of currentItem is
     * assigned directly, so value listeners are not told of it.
     */
    void onDataChanged() {
        itemViews.clear();
        if (currentItem >= itemsCount()) {
            currentItem = Math.max(0, itemsCount() - 1);
        }
        requestLayout();
        invalidate();
    }

    /**
     * Only relayout is requested: the height in onMeasure depends on the count, and onDraw reads
     * it on the next draw.
     */
    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getVisibleItems() {
        return visibleItems;
    }

    public void setCyclic(boolean cyclic) {
        this.cyclic = cyclic;
        invalidate();
    }

    public boolean isCyclic() {
        return cyclic;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        setCurrentItem(index, false);
    }

    /** Moves to the item; animated scrolls there, otherwise it jumps. An index out of range is ignored. */
    public void setCurrentItem(int index, boolean animated) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // A cyclic wheel folds any index into range, e.g. -1 with 10 items becomes 9.
        if (cyclic) {
            index = wrap(index, count);
        } else if (index < 0 || index >= count) {
            // An item the wheel does not have leaves the current one.
            return;
        }
        // Already centred with no leftover offset, so there is nothing to move.
        if (index == currentItem && scrollingOffset == 0) {
            return;
        }
        // Animation needs a measured itemHeight; before the first measure the wheel jumps instead.
        if (animated && itemHeight > 0) {
            // Pixels from the drawn position to the target: from item 2 with offset 10 to item 5,
            // with 40 px items, 3*40 - 10 = 110. On a cyclic wheel the plain index difference is
            // used, so 9 to 0 of 10 items scrolls back nine items.
            int distance = (index - currentItem) * itemHeight - scrollingOffset;
            notifyScrollingStarted();
            // The scroller starts at 0, and each frame passes the change from lastScrollerY to
            // doScroll, which moves currentItem as it goes.
            lastScrollerY = 0;
            // Stops a running scroll so its remaining frames do not add to this one.
            scroller.forceFinished(true);
            scroller.startScroll(0, 0, 0, distance, SCROLL_DURATION);
            startScroller();
        } else {
            // A jump discards any drag offset and reports only the value change, with no
            // scroll-state callbacks.
            scrollingOffset = 0;
            changeCurrentItem(index);
            invalidate();
        }
    }

    public void addValueChangedListener(OnWheelValueChangedListener listener) {
        valueChangedListeners.add(listener);
    }

    public void removeValueChangedListener(OnWheelValueChangedListener listener) {
        valueChangedListeners.remove(listener);
    }

    public void addItemSelectedListener(OnWheelItemSelectedListener listener) {
        itemSelectedListeners.add(listener);
    }

    public void addScrollStateListener(OnWheelScrollStateListener listener) {
        scrollStateListeners.add(listener);
    }

    /**
     * No callback when the index is unchanged; listeners run on a copy of the list, so one may add
     * or remove listeners during its callback.
     */
    private void changeCurrentItem(int index) {
        if (index == currentItem) {
            return;
        }
        int old = currentItem;
        currentItem = index;
        for (OnWheelValueChangedListener listener : new ArrayList<OnWheelValueChangedListener>(valueChangedListeners)) {
            listener.onValueChanged(this, old, index);
        }
    }

    private void notifyScrollingStarted() {
        for (OnWheelScrollStateListener listener : new ArrayList<OnWheelScrollStateListener>(scrollStateListeners)) {
            listener.onScrollingStarted(this);
        }
    }

    private void notifyScrollingFinished() {
        for (OnWheelScrollStateListener listener : new ArrayList<OnWheelScrollStateListener>(scrollStateListeners)) {
            listener.onScrollingFinished(this);
        }
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    /**
     * Modulo that stays in 0..count-1 for negative input, e.g. wrap(-3, 10) = ((-3 % 10) + 10) %
     * 10 = 7; count must be positive, and every caller returns early when there are no items.
     */
    private static int wrap(int index, int count) {
        return ((index % count) + count) % count;
    }

    /** The adapter's view for the index, made once and kept. */
    private View getItemView(int index) {
        View view = itemViews.get(index);
        if (view == null && viewAdapter != null) {
            view = viewAdapter.getView(index, null, itemsParent);
            // A null view is not cached, so the adapter is asked again on each later call.
            if (view != null) {
                itemViews.put(index, view);
            }
        }
        return view;
    }

    /**
     * Every row uses this one height, taken from the current item's view at its natural size. With
     * no items, or a view that measures 0, nothing is cached and 36 dp is returned, so layout and
     * drawing still get a positive height and later calls try measuring again.
     */
    private int getItemHeight() {
        if (itemHeight > 0) {
            return itemHeight;
        }
        View view = itemsCount() > 0 ? getItemView(currentItem) : null;
        if (view != null) {
            view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                    MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
            itemHeight = view.getMeasuredHeight();
        }
        if (itemHeight <= 0) {
            return (int) (36 * getResources().getDisplayMetrics().density);
        }
        return itemHeight;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Width is the widest of the first 50 item views at natural size, so at most 50 views are
        // made here. Height is visibleItems rows, e.g. 5 rows of 40 px plus 8 px padding gives
        // 208; resolveSize then lets the parent's specs limit or replace both.
        int maxWidth = 0;
        int count = Math.min(itemsCount(), 50);
        for (int i = 0; i < count; i++) {
            View view = getItemView(i);
            if (view != null) {
                view.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
                        MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED));
                maxWidth = Math.max(maxWidth, view.getMeasuredWidth());
            }
        }
        int width = resolveSize(maxWidth + getPaddingLeft() + getPaddingRight(), widthMeasureSpec);
        int height = resolveSize(getItemHeight() * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int count = itemsCount();
        int height = getItemHeight();
        float centerY = getHeight() / 2f;
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        if (count > 0 && width > 0) {
            // One extra row beyond half the visible count on each side, so rows sliding in at the
            // edges during a scroll are drawn: with 5 visible, half is 3 and rows -3..3 are drawn.
            int half = visibleItems / 2 + 1;
            for (int i = -half; i <= half; i++) {
                int index = currentItem + i;
                if (cyclic) {
                    index = wrap(index, count);
                } else if (index < 0 || index >= count) {
                    continue;
                }
                View view = getItemView(index);
                if (view == null) {
                    continue;
                }
                // The views are never laid out by a parent, so each is set to the content width
                // and row height here before it draws.
                view.measure(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
                        MeasureSpec.makeMeasureSpec(height, MeasureSpec.EXACTLY));
                view.layout(0, 0, width, height);
                // Row top is the centre minus half a row, plus i rows, minus the offset: a 200 px
                // view, 40 px rows, i = 1 and offset 10 give 100 - 20 + 40 - 10 = 110.
                float top = centerY - height / 2f + i * height - scrollingOffset;
                canvas.save();
                canvas.translate(getPaddingLeft(), top);
                view.draw(canvas);
                canvas.restore();
            }
        }
        // The two lines bound the centre slot across the full width and are drawn even when there
        // are no items.
        canvas.drawLine(0, centerY - height / 2f, getWidth(), centerY - height / 2f, linePaint);
        canvas.drawLine(0, centerY + height / 2f, getWidth(), centerY + height / 2f, linePaint);
    }

    /** Scrolls by delta pixels (positive shows later items), moving the current item as it goes. */
    private void doScroll(int delta) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        int height = getItemHeight();
        scrollingOffset += delta;
        // Whole items passed, truncated toward zero: with 40 px items an offset of 95 moves 2 and
        // an offset of -95 moves -2.
        int moved = scrollingOffset / height;
        int target = currentItem + moved;
        if (cyclic) {
            // Cyclic: the remainder stays as the offset, so 95 becomes 15, and the target wraps.
            scrollingOffset -= moved * height;
            target = wrap(target, count);
        } else {
            // Non-cyclic: the target stops at the ends and only the items actually moved come off
            // the offset, so a drag past an end leaves extra offset for the next lines to cap.
            target = Math.max(0, Math.min(count - 1, target));
            scrollingOffset -= (target - currentItem) * height;
            // At either end the wheel gives at most half an item.
            if (target == 0 && scrollingOffset < 0) {
                // E.g. at item 0 with 40 px items, a drag to -70 is held at -20.
                scrollingOffset = Math.max(scrollingOffset, -height / 2);
            }
            if (target == count - 1 && scrollingOffset > 0) {
                scrollingOffset = Math.min(scrollingOffset, height / 2);
            }
        }
        // Value listeners hear each item change during the scroll, not only at its end.
        changeCurrentItem(target);
        invalidate();
    }

    /** Settles on the nearest item and reports the end of the scroll. */
    private void finishScrolling() {
        int height = getItemHeight();
        // More than half an item off: scroll the rest of the way, e.g. offset 25 of 40 scrolls 15
        // more, and doScroll turns the resulting 40 into one item and offset 0. At half or less
        // the item stays and the offset is dropped.
        if (scrollingOffset > height / 2) {
            doScroll(height - scrollingOffset);
        } else if (scrollingOffset < -height / 2) {
            doScroll(-height - scrollingOffset);
        }
        // Also clears what doScroll left at an end of a non-cyclic wheel.
        scrollingOffset = 0;
        invalidate();
        notifyScrollingFinished();
    }

    /** Runs the scroller one frame at a time until it stops. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroller is finished, including after
            // forceFinished, so the scroll is ended there too.
            if (scroller.computeScrollOffset()) {
                int y = scroller.getCurrY();
                // Each frame scrolls by the change since the last frame, not by the total.
                doScroll(y - lastScrollerY);
                lastScrollerY = y;
                if (scroller.isFinished()) {
                    finishScrolling();
                } else {
                    postDelayed(this, FRAME_DELAY);
                }
            } else {
                finishScrolling();
            }
        }
    };

    /**
     * Removes any pending step first, so only one chain of frames runs at a time.
     */
    private void startScroller() {
        removeCallbacks(scrollStep);
        postDelayed(scrollStep, FRAME_DELAY);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // When disabled or empty the wheel does not take the gesture, so the parent gets it.
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // Keeps parents such as scroll views from taking over the vertical drag.
                if (getParent() != null) {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                // A touch during a fling or animation stops it, snaps to the nearest item at once
                // and reports the end of that scroll.
                if (!scroller.isFinished()) {
                    scroller.forceFinished(true);
                    removeCallbacks(scrollStep);
                    finishScrolling();
                }
                downY = lastTouchY = event.getY();
                scrollingPerformed = false;
                break;
            case MotionEvent.ACTION_MOVE:
                // Scrolling starts only after the finger moves past touchSlop from the down point,
                // and the start is reported once per gesture.
                if (!scrollingPerformed && Math.abs(event.getY() - downY) > touchSlop) {
                    scrollingPerformed = true;
                    notifyScrollingStarted();
                }
                if (scrollingPerformed) {
                    // A finger moving up lowers Y and gives a positive delta, which shows later
                    // items; the fraction of each move is dropped.
                    doScroll((int) (lastTouchY - event.getY()));
                    lastTouchY = event.getY();
                }
                break;
            case MotionEvent.ACTION_UP:
                if (scrollingPerformed) {
                    velocityTracker.computeCurrentVelocity(1000);
                    int velocity = (int) velocityTracker.getYVelocity();
                    if (Math.abs(velocity) > minFlingVelocity) {
                        lastScrollerY = 0;
                        // The fling runs against the finger's velocity, so it has the same sign as
                        // doScroll's delta, and starts at 0 with wide Y bounds; each frame then
                        // passes its change in Y to doScroll.
                        scroller.fling(0, 0, 0, -velocity, 0, 0, -0x7FFFFFF, 0x7FFFFFF);
                        startScroller();
                    } else {
                        // A release below fling speed snaps to the nearest item at once.
                        finishScrolling();
                    }
                } else {
                    // A tap: the item under the finger is reported to the selected listeners.
                    int items = Math.round((event.getY() - getHeight() / 2f) / getItemHeight());
                    // The row comes from the tap's distance from the centre in rows, rounded: 50
                    // px below the centre with 40 px rows gives round(1.25) = 1, the next item.
                    int index = currentItem + items;
                    if (cyclic) {
                        index = wrap(index, itemsCount());
                    }
                    // On a non-cyclic wheel, taps on empty rows past either end are dropped; a tap
                    // only reports the item and does not change currentItem.
                    if (index >= 0 && index < itemsCount()) {
                        for (OnWheelItemSelectedListener listener : new ArrayList<OnWheelItemSelectedListener>(itemSelectedListeners)) {
                            listener.onItemSelected(this, index);
                        }
                    }
                }
                releaseTracker();
                break;
            // A cancelled drag snaps as a slow release would, without a fling.
            case MotionEvent.ACTION_CANCEL:
                if (scrollingPerformed) {
                    finishScrolling();
                }
                releaseTracker();
                break;
        }
        return true;
    }

    /**
     * The tracker is released after every gesture and obtained again by the next touch event.
     */
    private void releaseTracker() {
        if (velocityTracker != null) {
            velocityTracker.recycle();
            velocityTracker = null;
        }
    }
}
