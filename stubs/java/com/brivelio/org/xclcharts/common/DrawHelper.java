// Stand-in for part of the relocated XCLCharts library (DrawHelper): a small working replacement, not the real library.
package com.brivelio.org.xclcharts.common;

import android.graphics.Canvas;
import android.graphics.Paint;

/** Text measuring and drawing shared by the chart painters. */
public class DrawHelper {

    private static final DrawHelper INSTANCE = new DrawHelper();

    private DrawHelper() {
    }

    public static DrawHelper getInstance() {
        return INSTANCE;
    }

    /** The height of one line of text in this paint. */
    public float getPaintFontHeight(Paint paint) {
        Paint.FontMetrics fm = paint.getFontMetrics();
        return (float) Math.ceil(fm.descent - fm.ascent);
    }

    /** Draws text with its baseline at y; each further "\n" line goes one line height lower. */
    public void drawText(Canvas canvas, Paint paint, String text, float x, float y) {
        if (text == null || text.length() == 0) {
            return;
        }
        float lineHeight = getPaintFontHeight(paint);
        String[] lines = text.split("\n");
        for (int i = 0; i < lines.length; i++) {
            canvas.drawText(lines[i], x, y + i * lineHeight, paint);
        }
    }
}
