package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * An image drawn with rounded corners (a circle when the view is square and the radius is half
 * its side; by default the radius is half the shorter side).
 */
public class RoundedImageView extends ImageView {

    private final Path clipPath = new Path();
    private final RectF bounds = new RectF();
    private float cornerRadius = -1;

    public RoundedImageView(Context context) {
        this(context, null);
    }

    public RoundedImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** A radius below 0 means half the shorter side. */
    public void setCornerRadius(float radius) {
        this.cornerRadius = radius;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        if (width == 0 || height == 0) {
            return;
        }
        float radius = cornerRadius < 0 ? Math.min(width, height) / 2f : cornerRadius;
        bounds.set(0, 0, width, height);
        clipPath.reset();
        clipPath.addRoundRect(bounds, radius, radius, Path.Direction.CW);
        canvas.save();
        canvas.clipPath(clipPath);
        super.onDraw(canvas);
        canvas.restore();
    }
}
