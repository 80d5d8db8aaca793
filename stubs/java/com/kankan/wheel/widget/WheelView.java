// Stand-in for the kankan wheel's WheelView: a small working replacement, not the real library.
package com.kankan.wheel.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.VelocityTracker;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.Scroller;

import com.kankan.wheel.widget.adapters.WheelViewAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A vertical picker: shows the adapter's items around the current one, which sits between two
 * lines in the middle. Dragging or flinging moves the current item and tells the listeners.
 */
public class WheelView extends View {

    private WheelViewAdapter viewAdapter;
    private int visibleItems = 5;
    private int currentItem;
    private final List<OnWheelChangedListener> changingListeners = new ArrayList<OnWheelChangedListener>();

    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint linePaint = new Paint();
    private final int itemHeight;
    private final Scroller scroller;
    private VelocityTracker velocityTracker;
    private float offset;      // pixels scrolled past the current item, towards the next one
    private float lastTouchY;
    private int lastScrollerY;

    public WheelView(Context context) {
        this(context, null);
    }

    public WheelView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        float density = context.getResources().getDisplayMetrics().density;
        itemHeight = (int) (36 * density);
        textPaint.setTextSize(18 * density);
        textPaint.setTextAlign(Paint.Align.CENTER);
        linePaint.setColor(Color.LTGRAY);
        linePaint.setStrokeWidth(density);
        scroller = new Scroller(context);
    }

    public void setViewAdapter(WheelViewAdapter viewAdapter) {
        this.viewAdapter = viewAdapter;
        currentItem = 0;
        offset = 0;
        invalidate();
    }

    public void setVisibleItems(int count) {
        visibleItems = count;
        requestLayout();
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int index) {
        int count = itemsCount();
        if (count == 0) {
            return;
        }
        // An out-of-range index is clamped to the first or last item here, unlike the kankan
        // WheelView, which ignores it and leaves the current item unchanged when the wheel is not
        // cyclic.
        index = Math.max(0, Math.min(count - 1, index));
        offset = 0;
        if (index != currentItem) {
            int old = currentItem;
            currentItem = index;
            for (OnWheelChangedListener l : new ArrayList<OnWheelChangedListener>(changingListeners)) {
                l.onChanged(this, old, currentItem);
            }
        }
        invalidate();
    }

    public void addChangingListener(OnWheelChangedListener listener) {
        changingListeners.add(listener);
    }

    private int itemsCount() {
        return viewAdapter == null ? 0 : viewAdapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int height = resolveSize(itemHeight * visibleItems + getPaddingTop() + getPaddingBottom(), heightMeasureSpec);
        int width = resolveSize(itemHeight * 3, widthMeasureSpec);
        setMeasuredDimension(width, height);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float centerY = getHeight() / 2f;
        float centerX = getWidth() / 2f;
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        float baseline = -(fm.ascent + fm.descent) / 2f;
        int half = visibleItems / 2 + 1;
        for (int i = -half; i <= half; i++) {
            int index = currentItem + i;
            if (index < 0 || index >= itemsCount()) {
                continue;
            }
            float y = centerY + i * itemHeight - offset;
            float distance = Math.min(1f, Math.abs(y - centerY) / (itemHeight * (half + 0.5f)));
            textPaint.setColor(i == 0 ? Color.BLACK : Color.GRAY);
            textPaint.setAlpha((int) (255 * (1f - distance * 0.7f)));
            canvas.drawText(viewAdapter.getItemText(index).toString(), centerX, y + baseline, textPaint);
        }
        canvas.drawLine(0, centerY - itemHeight / 2f, getWidth(), centerY - itemHeight / 2f, linePaint);
        canvas.drawLine(0, centerY + itemHeight / 2f, getWidth(), centerY + itemHeight / 2f, linePaint);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!isEnabled() || itemsCount() == 0) {
            return false;
        }
        if (velocityTracker == null) {
            velocityTracker = VelocityTracker.obtain();
        }
        velocityTracker.addMovement(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                scroller.forceFinished(true);
                lastTouchY = event.getY();
                getParent().requestDisallowInterceptTouchEvent(true);
                break;
            case MotionEvent.ACTION_MOVE:
                scrollBy(lastTouchY - event.getY());
                lastTouchY = event.getY();
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                velocityTracker.computeCurrentVelocity(1000);
                int velocity = (int) velocityTracker.getYVelocity();
                velocityTracker.recycle();
                velocityTracker = null;
                if (Math.abs(velocity) > ViewConfiguration.get(getContext()).getScaledMinimumFlingVelocity()) {
                    lastScrollerY = 0;
                    scroller.fling(0, 0, 0, -velocity, 0, 0, -itemHeight * itemsCount(), itemHeight * itemsCount());
                    postInvalidateOnAnimation();
                } else {
                    snap();
                }
                break;
            default:
                break;
        }
        return true;
    }

    @Override
    public void computeScroll() {
        if (scroller.isFinished()) {
            return;
        }
        if (scroller.computeScrollOffset()) {
            int y = scroller.getCurrY();
            scrollBy(y - lastScrollerY);
            lastScrollerY = y;
            postInvalidateOnAnimation();
        }
        if (scroller.isFinished()) {
            snap();
        }
    }

    /** Moves by dy pixels; every half item passed changes the current item. */
    private void scrollBy(float dy) {
        offset += dy;
        int count = itemsCount();
        int target = currentItem;
        while (offset > itemHeight / 2f && target < count - 1) {
            offset -= itemHeight;
            target++;
        }
        while (offset < -itemHeight / 2f && target > 0) {
            offset += itemHeight;
            target--;
        }
        if ((target == 0 && offset < 0) || (target == count - 1 && offset > 0)) {
            offset = 0;
            scroller.forceFinished(true);
        }
        if (target != currentItem) {
            float keep = offset;
            setCurrentItem(target);
            offset = keep;
        }
        invalidate();
    }

    private void snap() {
        offset = 0;
        invalidate();
    }
}
