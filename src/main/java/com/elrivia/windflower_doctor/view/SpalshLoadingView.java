/*
 * Draws a countdown: a translucent disc, a white arc growing clockwise from the top, and the whole
 * seconds left in the middle. startLoading records the start time and duration and posts tick.
 * Tick recomputes progress from the clock and redraws until progress reaches 1, and onDraw and
 * getSecondsLeft both read that progress.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.os.SystemClock;
import android.util.AttributeSet;
import android.view.View;

/**
 * The splash screen's countdown: an arc that closes over the given seconds around the seconds
 * still left.
 */
public class SpalshLoadingView extends View {

    private final Paint circlePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF arcBounds = new RectF();
    private static final long FRAME_DELAY = 50;

    private long startTime;
    private long duration;
    private int seconds;
    private float progress;

    public SpalshLoadingView(Context context) {
        this(context, null);
    }

    public SpalshLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
        float density = context.getResources().getDisplayMetrics().density;
        circlePaint.setColor(Color.argb(120, 0, 0, 0));
        arcPaint.setColor(Color.WHITE);
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeWidth(2 * density);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setTextSize(12 * density);
    }

    /** Moves the arc on with the clock until the time is up. */
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            long elapsed = SystemClock.uptimeMillis() - startTime;
            // A duration of 0, which 0 or negative seconds give, jumps straight to full.
            // Otherwise, 1.5 s into a 3 s countdown gives 0.5.
            progress = duration <= 0 ? 1f : Math.min(1f, elapsed / (float) duration);
            invalidate();
            if (progress < 1f) {
                postDelayed(this, FRAME_DELAY);
            }
        }
    };

    /** Starts the countdown from the given number of seconds. */
    public void startLoading(int seconds) {
        this.seconds = seconds;
        this.progress = 0;
        this.duration = Math.max(0, seconds) * 1000L;
        this.startTime = SystemClock.uptimeMillis();
        // Removing a pending tick first keeps a restart from running two loops at once.
        removeCallbacks(tick);
        post(tick);
    }

    /** Whole seconds still to go. */
    public int getSecondsLeft() {
        // This rounds up, so 3 seconds at progress 0.5 shows 2, and the label reads 0 only at the
        // end.
        return (int) Math.ceil(seconds * (1f - progress));
    }

    @Override
    protected void onDetachedFromWindow() {
        // Stops the tick loop so it no longer posts itself once the view leaves the window.
        removeCallbacks(tick);
        super.onDetachedFromWindow();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        float stroke = arcPaint.getStrokeWidth();
        canvas.drawCircle(cx, cy, size / 2f, circlePaint);
        // Insetting the bounds by the stroke width keeps the arc's line inside the disc.
        arcBounds.set(cx - size / 2f + stroke, cy - size / 2f + stroke, cx + size / 2f - stroke, cy + size / 2f - stroke);
        canvas.drawArc(arcBounds, -90, 360 * progress, false, arcPaint);
        // ascent is negative, so this puts the vertical middle of the text at cy.
        float baseline = cy - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(getSecondsLeft() + "s", cx, baseline, textPaint);
    }
}
