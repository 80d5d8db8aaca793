/*
 * Draws two overlapping filled sine waves across the bottom of the view: a translucent back wave
 * and a more opaque front wave. configure picks the wavelength factor, amplitude and phase speed
 * from type codes 1 to 3 and sizes the view. The color setters only store values, which
 * applyPaints later copies into the paints. Geometry is computed on the first window focus with a
 * nonzero width. While the window is not GONE, a WaveRefresher repeatedly calls updatePaths and
 * invalidate, and onDraw paints the back path and then the front path.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import com.elrivia.windflower_doctor.R;

class WaveView extends View {
    /**
     * Alpha values out of 255 for the back and front waves; applyPaints uses the same numbers as
     * literals.
     */
    public final int backAlpha = 50;
    private float backPhase;
    private Paint backPaint = new Paint();
    private Path backPath = new Path();
    private int backColor;
    private int bottom;
    private int amplitude;
    private double omega;
    /**
     * Horizontal spacing in pixels between the sampled points of each wave.
     */
    private final float stepSize = 20.0F;
    private int left;
    private int right;
    public final int frontAlpha = 80;
    private final float largeFrequency = 1.5F;
    private final float mediumFrequency = 1.0F;
    private final float smallFrequency = 0.5F;

    private final int largeAmplitude = 36;
    private final int mediumAmplitude = 28;
    private final int smallAmplitude = 15;

    private final float largeSpeed = 0.13F;
    private final float mediumSpeed = 0.09F;
    private final float smallSpeed = 0.05F;
    private final double twoPi = 6.283185307179586D;
    private Paint frontPaint = new Paint();
    private Path frontPath = new Path();

    private int frontColor;

    private float maxX;
    private float frontPhase;
    private float phaseSpeed;
    private float waveWidth;
    private WaveRefresher refreshRunnable;
    private float widthFactor;

    public WaveView(Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.waveViewStyle);
    }

    public WaveView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.frontPhase = 0.0F;
    }

    /**
     * Maps type 1, 2, 3 to 1.5, 1.0, 0.5 and any other value to 0. The result scales the
     * wavelength, so a larger value means fewer cycles: with 1.5, one cycle spans one and a half
     * view widths.
     */
    private float frequencyFor(int type) {
        float frequency = 0.0F;
        switch (type) {
            case 1:
                frequency = largeFrequency;
                break;
            case 2:
                frequency = mediumFrequency;
                break;
            case 3:
                frequency = smallFrequency;
                break;
        }
        return frequency;
    }

    /**
     * Maps type 1, 2, 3 to 36, 28, 15 pixels and any other value to 0.
     */
    private int amplitudeFor(int type) {
        int amplitude = 0;
        switch (type) {
            case 1:
                amplitude = largeAmplitude;
                break;
            case 2:
                amplitude = mediumAmplitude;
                break;
            case 3:
                amplitude = smallAmplitude;
                break;
        }
        return amplitude;
    }

    /**
     * Each path starts at (left, bottom) and samples y = A·sin(ωx + phase) + A every 20 px, so y
     * stays between 0 and 2A. It ends at (right, bottom), so the fill closes along the bottom.
     * With A at 28 and phase 0, x = 0 gives y = 28. The loop runs to maxX, 20 px past right, so
     * the curve reaches the edge: a right of 1080 gives samples at 0, 20, …, 1100.
     */
    final void updatePaths() {
        frontPath.reset();
        backPath.reset();
        advancePhase();
        frontPath.moveTo(left, bottom);
        for (float x = 0.0F; x <= maxX; x += stepSize) {
            float y = (float) (amplitude * Math.sin(omega * x + frontPhase) + amplitude);
            frontPath.lineTo(x, y);
        }
        frontPath.lineTo(right, bottom);
        backPath.moveTo(left, bottom);
        for (float x = 0.0F; x <= maxX; x += stepSize) {
            float y = (float) (amplitude * Math.sin(omega * x + backPhase) + amplitude);
            backPath.lineTo(x, y);
        }
        backPath.lineTo(right, bottom);
    }

    /**
     * Maps type 1, 2, 3 to 0.13, 0.09, 0.05 radians added to each phase per frame, and any other
     * value to 0.
     */
    private float speedFor(int type) {
        float speed = 0.0F;
        switch (type) {
            case 1:
                speed = largeSpeed;
                break;
            case 2:
                speed = mediumSpeed;
                break;
            case 3:
                speed = smallSpeed;
                break;
        }
        return speed;
    }

    /**
     * Does nothing while the width is 0, such as before layout. A width of 1080 with factor 1.0
     * gives waveWidth 1080 and omega 2π/1080, about 0.0058 radians per pixel.
     */
    private void updateGeometry() {
        if (getWidth() != 0) {
            waveWidth = (float) getWidth() * widthFactor;
            left = getLeft();
            right = getRight();
            bottom = getBottom();
            maxX = (float) right + stepSize;
            omega = twoPi / (double) waveWidth;
        }
    }

    /**
     * Both phases move by the same speed, so the waves shift together and keep their offset modulo
     * 2π. Once a phase exceeds 2π it is wrapped: 6.3 plus 0.13 becomes about 0.147.
     */
    private void advancePhase() {
        if (backPhase > twoPi)
            backPhase = (float) ((backPhase + phaseSpeed) % twoPi);
        else
            backPhase += phaseSpeed;
        if (this.frontPhase > twoPi)
            frontPhase = (float) ((frontPhase + phaseSpeed) % twoPi);
        else
            frontPhase += phaseSpeed;
    }

    public Paint getFrontPaint() {
        return frontPaint;
    }

    public void setFrontColor(int color) {
        frontColor = color;
    }

    /**
     * The back phase starts at 0.4 times the amplitude in radians, which offsets it from the front
     * wave starting at 0. The layout params are MATCH_PARENT wide and twice the amplitude tall: 56
     * px for type 2, for example, matching the wave's range of 0 to 2A.
     */
    public void configure(int frequencyType, int amplitudeType, int speedType) {
        widthFactor = frequencyFor(frequencyType);
        amplitude = amplitudeFor(amplitudeType);
        phaseSpeed = speedFor(speedType);
        backPhase = 0.4F * (float) amplitude;
        setLayoutParams(new ViewGroup.LayoutParams(-1, amplitude * 2));
    }

    public Paint getBackPaint() {
        return backPaint;
    }

    public void setBackColor(int color) {
        backColor = color;
    }

    /**
     * Must run after the color setters, because they only store values. Alpha is set after
     * setColor because setColor replaces the paint's alpha with the color's alpha.
     */
    public void applyPaints() {
        frontPaint.setColor(frontColor);
        frontPaint.setAlpha(80);
        frontPaint.setStyle(Paint.Style.FILL);
        frontPaint.setAntiAlias(true);
        backPaint.setColor(backColor);
        backPaint.setAlpha(50);
        backPaint.setStyle(Paint.Style.FILL);
        backPaint.setAntiAlias(true);
    }

    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    /**
     * The back path is drawn first, so the more opaque front wave is painted over it.
     */
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        canvas.drawPath(backPath, backPaint);
        canvas.drawPath(frontPath, frontPaint);
    }

    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        if (hasWindowFocus) {
            // Geometry is computed only while waveWidth is still 0, so a later focus gain after a
            // successful setup does not recompute it.
            if (waveWidth == 0.0F) {
                updateGeometry();
            }
        }
    }

    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        // 8 is View.GONE, which stops the loop. Any other visibility removes the old refresher
        // before posting a new one, because each refresher reposts itself and two running loops
        // would each advance the phases.
        if (8 == visibility) {
            removeCallbacks(refreshRunnable);
        } else {
            removeCallbacks(refreshRunnable);
            refreshRunnable = new WaveRefresher(this);
            post(refreshRunnable);
        }
    }
}
