/*
 * A horizontal row: the caller's content fills mViewContent at full width, and a red holder of
 * fixed width follows it. Sideways drags scroll the row left to uncover the holder, and a release
 * snaps the row open or shut. handleTouch needs every event of a gesture starting with
 * ACTION_DOWN, because that step resets the sliding flag and the drag origin that the MOVE and UP
 * steps read. Snaps run on the shared Scroller, stepped by scrollStep posted on the view, and each
 * status change goes to the OnSlideListener.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Scroller;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

/**
 * A list row that slides left to show a "删除" button (id holder, holding id delete) behind its
 * content.
 */
public class SlideView extends LinearLayout {

    public static final int SLIDE_STATUS_OFF = 0;
    public static final int SLIDE_STATUS_START_SCROLL = 1;
    public static final int SLIDE_STATUS_ON = 2;

    private static final int HOLDER_WIDTH_DP = 80;

    private LinearLayout mViewContent;
    private RelativeLayout holder;
    private Scroller scroller;
    private OnSlideListener onSlideListener;
    private int holderWidth;
    private int lastX;
    private int lastY;
    private boolean sliding;

    public SlideView(Context context) {
        this(context, null);
    }

    public SlideView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        scroller = new Scroller(context);
        // This is 80 dp in pixels. At density 2 the holder is 160 pixels wide, which is also the
        // farthest the row can scroll.
        holderWidth = Math.round(HOLDER_WIDTH_DP * context.getResources().getDisplayMetrics().density);

        mViewContent = new LinearLayout(context);
        addView(mViewContent, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

        holder = new RelativeLayout(context);
        holder.setId(R.id.holder);
        holder.setBackgroundColor(Color.RED);
        TextView delete = new TextView(context);
        delete.setId(R.id.delete);
        delete.setText("删除");
        delete.setTextColor(Color.WHITE);
        delete.setGravity(Gravity.CENTER);
        holder.addView(delete, new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,
                RelativeLayout.LayoutParams.MATCH_PARENT));
        addView(holder, new LayoutParams(holderWidth, LayoutParams.MATCH_PARENT));
    }

    public void setContentView(View view) {
        mViewContent.removeAllViews();
        mViewContent.addView(view, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
    }

    public LinearLayout getmViewContent() {
        return mViewContent;
    }

    public void setOnSlideListener(OnSlideListener listener) {
        this.onSlideListener = listener;
    }

    /** Slides the row shut. */
    public void close() {
        if (getScrollX() != 0) {
            smoothScrollTo(0);
            notifySlide(SLIDE_STATUS_OFF);
        }
    }

    /** Shuts the row at once, for a recycled row. */
    public void reset() {
        // Stops any snap and drops the pending step so it cannot move the row after the jump;
        // unlike close, it tells the listener nothing.
        scroller.forceFinished(true);
        removeCallbacks(scrollStep);
        scrollTo(0, 0);
    }

    /** Same as handleTouch; both names are used by the lists. */
    public boolean handleTouchEvent(MotionEvent event) {
        return handleTouch(event);
    }

    /**
     * Follows a sideways drag of the row. Returns true while the row is being slid, so the list
     * does not scroll or click at the same time.
     */
    public boolean handleTouch(MotionEvent event) {
        int x = (int) event.getX();
        int y = (int) event.getY();
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                // A snap still running is cut short and the row jumps to where it was heading, so
                // the new drag starts from a settled offset.
                if (!scroller.isFinished()) {
                    scroller.abortAnimation();
                    removeCallbacks(scrollStep);
                    scrollTo(scroller.getFinalX(), 0);
                }
                sliding = false;
                lastX = x;
                lastY = y;
                return false;
            case MotionEvent.ACTION_MOVE:
                // Until sliding begins, lastX is not updated, so dx is the whole distance since
                // ACTION_DOWN and the first scroll applies all of it.
                int dx = x - lastX;
                int dy = y - lastY;
                if (!sliding) {
                    // A drag counts only once it is at least 10 pixels sideways and at least twice
                    // its vertical travel: dx -30 with dy 10 starts sliding, dx -30 with dy 20
                    // does not.
                    if (Math.abs(dx) < 10 || Math.abs(dx) < Math.abs(dy) * 2) {
                        return false;
                    }
                    sliding = true;
                    notifySlide(SLIDE_STATUS_START_SCROLL);
                }
                // Dragging left gives a negative dx and raises the scroll offset, which stays
                // between 0 (shut) and holderWidth (open).
                int newScrollX = Math.max(0, Math.min(holderWidth, getScrollX() - dx));
                scrollTo(newScrollX, 0);
                lastX = x;
                lastY = y;
                return true;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!sliding) {
                    return false;
                }
                sliding = false;
                // Releasing past half the holder opens the row: with a 160 pixel holder, an offset
                // of 80 snaps open and 79 snaps shut.
                if (getScrollX() >= holderWidth / 2) {
                    smoothScrollTo(holderWidth);
                    notifySlide(SLIDE_STATUS_ON);
                } else {
                    smoothScrollTo(0);
                    notifySlide(SLIDE_STATUS_OFF);
                }
                return true;
        }
        return sliding;
    }

    private void notifySlide(int status) {
        if (onSlideListener != null) {
            onSlideListener.onSlide(this, status);
        }
    }

    private void smoothScrollTo(int destX) {
        int scrollX = getScrollX();
        // The duration is 3 ms per pixel of travel, so a full 160 pixel snap takes 480 ms. Any
        // pending step is removed first so that only one loop drives the scroller.
        scroller.startScroll(scrollX, 0, destX - scrollX, 0, Math.abs(destX - scrollX) * 3);
        removeCallbacks(scrollStep);
        post(scrollStep);
    }

    /** Moves the row one frame along the scroller until it stops. */
    private final Runnable scrollStep = new Runnable() {
        @Override
        public void run() {
            // computeScrollOffset returns false once the scroll is done, which ends the loop;
            // until then a frame follows every 16 ms.
            if (scroller.computeScrollOffset()) {
                scrollTo(scroller.getCurrX(), scroller.getCurrY());
                if (!scroller.isFinished()) {
                    postDelayed(this, 16);
                }
            }
        }
    };
}
