/*
 * Subclass of a that passes each constructor straight to the superclass and supplies two padding
 * arrays of four entries each, in left, top, right, bottom order.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.util.AttributeSet;

import com.brivelio.org.xclcharts.c.b;
import com.brivelio.org.xclcharts.e.a;

public class ChartView extends a {
    public ChartView(Context context) {
        super(context);
    }

    public ChartView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public ChartView(Context context, AttributeSet attrs,
                     int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Each entry is b.a applied to the context and a fixed float, in the order 60, 40, 20, 80, so
     * the bottom entry gets the largest value.
     */
    protected int[] getBarLnDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = b.a(getContext(), 60.0F);
        ltrb[1] = b.a(getContext(), 40.0F);
        ltrb[2] = b.a(getContext(), 20.0F);
        ltrb[3] = b.a(getContext(), 80.0F);
        return ltrb;
    }

    /**
     * Same layout as the bar/line array, but 20 on every side except the top, which uses 65.
     */
    protected int[] getPieDefaultSpadding() {
        int[] ltrb = new int[4];
        ltrb[0] = b.a(getContext(), 20.0F);
        ltrb[1] = b.a(getContext(), 65.0F);
        ltrb[2] = b.a(getContext(), 20.0F);
        ltrb[3] = b.a(getContext(), 20.0F);
        return ltrb;
    }

    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        super.onSizeChanged(w, h, oldw, oldh);
    }
}
