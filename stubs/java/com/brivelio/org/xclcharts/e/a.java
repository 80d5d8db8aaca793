// Stand-in for part of the relocated XCLCharts library (chart view base "e.a"): a small working replacement, not the real library.
package com.brivelio.org.xclcharts.e;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.brivelio.org.xclcharts.c.b;

/**
 * Base view of a chart: it keeps its size and, on each draw, hands the canvas to render() with
 * the plot area left inside the default paddings (getBarLnDefaultSpadding: left, top, right,
 * bottom).
 */
public class a extends View {

    private final Rect plotArea = new Rect();

    public a(Context context) {
        super(context);
    }

    public a(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public a(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Left, top, right and bottom padding around a bar or line chart. */
    protected int[] getBarLnDefaultSpadding() {
        return new int[]{b.a(getContext(), 40), b.a(getContext(), 60), b.a(getContext(), 20), b.a(getContext(), 40)};
    }

    /** Left, top, right and bottom padding around a pie chart. */
    protected int[] getPieDefaultSpadding() {
        return new int[]{b.a(getContext(), 20), b.a(getContext(), 65), b.a(getContext(), 20), b.a(getContext(), 20)};
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
        int[] ltrb = getBarLnDefaultSpadding();
        plotArea.set(ltrb[0], ltrb[1], Math.max(ltrb[0], w - ltrb[2]), Math.max(ltrb[1], h - ltrb[3]));
    }

    /** The area inside the default paddings, set when the view gets its size. */
    public Rect getPlotArea() {
        return plotArea;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        render(canvas);
    }

    /** Draws the chart; subclasses draw their data into getPlotArea(). */
    public void render(Canvas canvas) {
    }
}
