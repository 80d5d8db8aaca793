package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;

/**
 * A round (circle) image that can also show a short tag such as "包月" on a coloured band at its
 * bottom. Being a RoundedImageView, it also serves layouts shared with screens that use that type.
 */
public class RoundImageView extends RoundedImageView {

    private final Path clipPath = new Path();
    private final Paint tagPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private String tagText;
    private int tagColor;

    public RoundImageView(Context context) {
        this(context, null);
    }

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        textPaint.setColor(Color.WHITE);
        textPaint.setTextAlign(Paint.Align.CENTER);
    }

    /** Shows text on a band of the given colour across the bottom of the circle. */
    public void showTag(String text, int color) {
        this.tagText = text;
        this.tagColor = color;
        invalidate();
    }

    public void hideTag() {
        this.tagText = null;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        if (tagText == null || width == 0 || height == 0) {
            return;
        }
        clipPath.reset();
        clipPath.addCircle(width / 2f, height / 2f, Math.min(width, height) / 2f, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        float bandTop = height * 0.75f;
        tagPaint.setColor(tagColor);
        canvas.drawRect(0, bandTop, width, height, tagPaint);
        textPaint.setTextSize((height - bandTop) * 0.7f);
        float baseline = bandTop + (height - bandTop) / 2f - (textPaint.descent() + textPaint.ascent()) / 2f;
        canvas.drawText(tagText, width / 2f, baseline, textPaint);
        canvas.restore();
    }
}
