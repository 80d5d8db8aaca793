// Stand-in for part of the relocated XCLCharts library (density helper "c.b"): a small working replacement, not the real library.
package com.brivelio.org.xclcharts.c;

import android.content.Context;

public class b {

    private b() {
    }

    /** Converts dp to whole pixels, rounded. */
    public static int a(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
