/*
 * Holds a ViewPager and a row of dots in a frame. setAdapter and the adapter's data changes both
 * go through onDataChanged. It rebuilds one dot per real page, moves to the middle of the repeated
 * pages on first setup, and restarts the timer. The timer is rollTask on a main-thread Handler:
 * every PLAY_DELAY ms it moves one page forward and posts itself again, but only while attached
 * with more than one real page. A touch cancels it until the finger lifts, and detaching stops it.
 */
package com.elrivia.windflower_doctor.view.viewPager;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import com.elrivia.windflower_doctor.view.viewPager.adapter.RollPagerAdapter;

/**
 * A banner: a ViewPager that rolls to the next page every few seconds, with a dot for each page
 * at the bottom. Touching it pauses the rolling.
 */
public class RollPagerView extends FrameLayout {

    /**
     * Delay between automatic page moves, in milliseconds.
     */
    private static final long PLAY_DELAY = 3000;

    private final ViewPager viewPager;
    private final LinearLayout dotsLayout;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private RollPagerAdapter adapter;
    /**
     * Each run reposts itself through schedule, so a single post keeps the banner rolling every 3
     * seconds.
     */
    private final Runnable rollTask = new Runnable() {
        @Override
        public void run() {
            if (adapter != null && adapter.getRealCount() > 1) {
                // A smooth scroll to the next repeated page; the adapter maps it back to a real
                // page with position % real count.
                viewPager.setCurrentItem(viewPager.getCurrentItem() + 1, true);
            }
            schedule();
        }
    };

    public RollPagerView(Context context) {
        this(context, null);
    }

    public RollPagerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        viewPager = new ViewPager(context);
        // Gives the pager a unique id, which the view hierarchy needs to save and restore its
        // state.
        viewPager.setId(View.generateViewId());
        addView(viewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        dotsLayout = new LinearLayout(context);
        dotsLayout.setOrientation(LinearLayout.HORIZONTAL);
        LayoutParams dotsParams = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT,
                Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        dotsParams.bottomMargin = dp(8);
        addView(dotsLayout, dotsParams);
        // The dots follow both automatic and user page turns.
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots();
            }
        });
    }

    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    public ViewPager getViewPager() {
        return viewPager;
    }

    public void setAdapter(RollPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter);
        onDataChanged();
    }

    /** Called by the adapter when its pages change: rebuilds the dots and restarts rolling. */
    public void onDataChanged() {
        if (adapter == null) {
            return;
        }
        int realCount = adapter.getRealCount();
        dotsLayout.removeAllViews();
        // A single real page gets no dots, and schedule does not roll it.
        if (realCount > 1) {
            for (int i = 0; i < realCount; i++) {
                View dot = new View(getContext());
                LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(dp(6), dp(6));
                params.leftMargin = params.rightMargin = dp(3);
                dotsLayout.addView(dot, params);
            }
            // Start in the middle so the banner can roll both ways.
            int middle = realCount * (RollPagerAdapter.LOOP / 2);
            // Jumps only while the pager is still in the first copy of the pages, as on first
            // setup, so later data changes keep the current position.
            if (viewPager.getCurrentItem() < realCount) {
                viewPager.setCurrentItem(middle, false);
            }
        }
        updateDots();
        schedule();
    }

    private void updateDots() {
        int count = dotsLayout.getChildCount();
        if (count == 0) {
            return;
        }
        // Dots exist only when there is more than one real page, and then their count equals the
        // real page count, so the remainder picks the real page. For example, item 1003 with 5
        // dots selects dot 3.
        int selected = viewPager.getCurrentItem() % count;
        for (int i = 0; i < count; i++) {
            GradientDrawable shape = new GradientDrawable();
            shape.setShape(GradientDrawable.OVAL);
            // The selected dot is opaque white and the others are partly transparent white.
            shape.setColor(i == selected ? Color.WHITE : Color.argb(120, 255, 255, 255));
            dotsLayout.getChildAt(i).setBackgroundDrawable(shape);
        }
    }

    private void schedule() {
        // Cancels any pending run first, so repeated calls leave at most one post in the queue.
        handler.removeCallbacks(rollTask);
        // Without a window token the view is not attached, so nothing is posted until
        // onAttachedToWindow calls this again.
        if (adapter != null && adapter.getRealCount() > 1 && getWindowToken() != null) {
            handler.postDelayed(rollTask, PLAY_DELAY);
        }
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getActionMasked();
        if (action == MotionEvent.ACTION_DOWN) {
            // A touch down stops rolling so the page does not move under the finger; release or
            // cancel restarts the full delay.
            handler.removeCallbacks(rollTask);
        } else if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
            schedule();
        }
        return super.dispatchTouchEvent(event);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        schedule();
    }

    @Override
    protected void onDetachedFromWindow() {
        // Removes the pending run so the handler stops rolling a detached view.
        handler.removeCallbacks(rollTask);
        super.onDetachedFromWindow();
    }
}
