/*
 * Draws a full background ring and, over it, a coloured arc running clockwise from the top, whose
 * sweep is progress out of max clamped to 0..1. Both use one stroke width, set in dp. The setters
 * only store their value and invalidate, and onDraw works out the centred square bounds again on
 * each draw.
 */
package com.elrivia.windflower_doctor.view.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * A ring whose coloured arc shows progress out of max, starting at the top.
 */
public class CircularProgressBar extends View {

    private final Paint ringPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint arcPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final RectF bounds = new RectF();
    private float circleWidth;
    /**
     * Default 100; a max of 0 or less makes the rate 0.
     */
    private int max = 100;
    private int progress;

    public CircularProgressBar(Context context) {
        this(context, null);
    }

    public CircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        ringPaint.setStyle(Paint.Style.STROKE);
        ringPaint.setColor(Color.parseColor("#EEEEEE"));
        arcPaint.setStyle(Paint.Style.STROKE);
        arcPaint.setStrokeCap(Paint.Cap.ROUND);
        arcPaint.setColor(Color.parseColor("#FF6D8C"));
        // Default thickness of 8 dp.
        setCircleWidth(8);
    }

    /** The ring's thickness in dp. */
    public void setCircleWidth(float width) {
        // Converted to pixels at once, e.g. 8 dp at density 2 gives 16 px strokes.
        this.circleWidth = width * getResources().getDisplayMetrics().density;
        ringPaint.setStrokeWidth(circleWidth);
        arcPaint.setStrokeWidth(circleWidth);
        invalidate();
    }

    public void setMax(int max) {
        this.max = max;
        invalidate();
    }

    public int getMax() {
        return max;
    }

    public void setProgress(int progress) {
        this.progress = progress;
        invalidate();
    }

    public int getProgress() {
        return progress;
    }

    /** Progress out of max as 0..1; values beyond the range are held at its ends. */
    public float getRate() {
        if (max <= 0) {
            return 0f;
        }
        // E.g. progress 30 of 120 gives 0.25, a quarter-turn arc; 150 of 100 gives 1.
        return Math.max(0f, Math.min(1f, progress / (float) max));
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // The ring fits the smaller side and is centred along the longer one.
        float size = Math.min(getWidth(), getHeight());
        if (size <= 0) {
            return;
        }
        // A stroke is centred on its path, so the oval is inset by half a stroke on each side to
        // keep the ring inside the view: in a 100 px square with 16 px strokes it spans 8..92.
        float half = circleWidth / 2f;
        float left = (getWidth() - size) / 2f + half;
        float top = (getHeight() - size) / 2f + half;
        bounds.set(left, top, left + size - circleWidth, top + size - circleWidth);
        canvas.drawArc(bounds, 0, 360, false, ringPaint);
        // -90 degrees is the top, and a positive sweep of 360 * rate runs clockwise.
        canvas.drawArc(bounds, -90, 360 * getRate(), false, arcPaint);
    }
}
