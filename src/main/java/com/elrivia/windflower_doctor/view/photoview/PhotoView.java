/*
 * Draws the image through drawMatrix, the product of baseMatrix and zoomMatrix. baseMatrix fits
 * the drawable centred in the padded view; zoomMatrix holds the user's zoom and pan in view
 * coordinates. baseMatrix is rebuilt when the drawable or the view size changes, and zoomMatrix is
 * reset on a new drawable. Pinches go to a ScaleGestureDetector, and when no pinch is in progress,
 * taps and drags go to a GestureDetector. Every change ends in applyMatrix.
 */
package com.elrivia.windflower_doctor.view.photoview;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/**
 * An image that starts fitted in the view and can be zoomed with two fingers, moved with one,
 * and zoomed in or back with a double tap.
 */
public class PhotoView extends ImageView {

    /**
     * Zoom factors are relative to the fitted image: 1.0 is the fitted size and 3.0 is three times
     * it.
     */
    private static final float MAX_SCALE = 3.0f;
    private static final float DOUBLE_TAP_SCALE = 2.0f;

    private final Matrix baseMatrix = new Matrix();
    private final Matrix zoomMatrix = new Matrix();
    private final Matrix drawMatrix = new Matrix();
    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;

    public PhotoView(Context context) {
        this(context, null);
    }

    public PhotoView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Calls the superclass directly, because this class's own setScaleType ignores every
        // change.
        super.setScaleType(ScaleType.MATRIX);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                float factor = detector.getScaleFactor();
                float scale = getZoom();
                // Caps the zoom: at 2.5 a factor of 1.5 would give 3.75, so it becomes 1.2 to land
                // on 3.0. Reaching 1.0 or less resets zoom and pan to the fitted image.
                if (scale * factor > MAX_SCALE) {
                    factor = MAX_SCALE / scale;
                } else if (scale * factor <= 1.0f) {
                    zoomMatrix.reset();
                    applyMatrix();
                    return true;
                }
                zoomMatrix.postScale(factor, factor, detector.getFocusX(), detector.getFocusY());
                applyMatrix();
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (getZoom() > 1.0f) {
                    // GestureDetector gives the distance as previous minus current position, so
                    // negating it moves the image with the finger. Unzoomed images do not pan.
                    zoomMatrix.postTranslate(-distanceX, -distanceY);
                    applyMatrix();
                }
                return true;
            }

            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // A double tap returns a zoomed image to fit, or doubles the fitted image around
                // the tapped point.
                if (getZoom() > 1.0f) {
                    zoomMatrix.reset();
                } else {
                    zoomMatrix.postScale(DOUBLE_TAP_SCALE, DOUBLE_TAP_SCALE, e.getX(), e.getY());
                }
                applyMatrix();
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent e) {
                // A confirmed single tap, one that is not part of a double tap, reaches the view's
                // click listener.
                return performClick();
            }
        });
    }

    @Override
    public void setScaleType(ScaleType scaleType) {
        // The zoom needs the matrix scale type.
    }

    @Override
    public void setImageDrawable(Drawable drawable) {
        super.setImageDrawable(drawable);
        if (zoomMatrix == null) {
            // Called from the ImageView constructor, before the fields are set.
            return;
        }
        zoomMatrix.reset();
        // Setting a drawable drops any zoom and pan and fits the new image.
        updateBaseMatrix();
    }

    @Override
    protected boolean setFrame(int l, int t, int r, int b) {
        boolean changed = super.setFrame(l, t, r, b);
        // A new size refits the image but keeps zoomMatrix as it is.
        if (changed && zoomMatrix != null) {
            updateBaseMatrix();
        }
        return changed;
    }

    float getZoom() {
        float[] values = new float[9];
        zoomMatrix.getValues(values);
        // Reads only the x scale; zoomMatrix is only ever reset, scaled equally on both axes, or
        // translated, so this value stands for both axes.
        return values[Matrix.MSCALE_X];
    }

    /** Fits the image in the view, centred. */
    private void updateBaseMatrix() {
        Drawable drawable = getDrawable();
        baseMatrix.reset();
        int viewWidth = getWidth() - getPaddingLeft() - getPaddingRight();
        int viewHeight = getHeight() - getPaddingTop() - getPaddingBottom();
        // Without a drawable, without room, or without an intrinsic size, the base stays the
        // identity.
        if (drawable != null && viewWidth > 0 && viewHeight > 0
                && drawable.getIntrinsicWidth() > 0 && drawable.getIntrinsicHeight() > 0) {
            RectF src = new RectF(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
            RectF dst = new RectF(0, 0, viewWidth, viewHeight);
            // E.g. a 200x100 image in a 400x400 area scales by 2 to 400x200 and moves down by 100
            // to centre it.
            baseMatrix.setRectToRect(src, dst, Matrix.ScaleToFit.CENTER);
        }
        applyMatrix();
    }

    private void applyMatrix() {
        drawMatrix.set(baseMatrix);
        // postConcat applies the zoom after the fit, so zoom focus points and pan distances are in
        // view pixels.
        drawMatrix.postConcat(zoomMatrix);
        setImageMatrix(drawMatrix);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        // Skipping the gesture detector during a pinch stops the moving fingers from also panning.
        if (!scaleDetector.isInProgress()) {
            gestureDetector.onTouchEvent(event);
        }
        // Always consumes the event, so the detectors receive the whole gesture.
        return true;
    }
}
