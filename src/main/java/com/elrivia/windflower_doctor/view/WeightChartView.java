/*
 * Plots percentile curves from a list of BabyWeight rows plus one highlighted row. The constructor
 * splits the list: a row whose p is above zero becomes estimate, with later ones replacing earlier
 * ones, and every other row becomes a curve point in list order. computeRange then sets the x
 * range from week and the y top from p97 and estimate.p. onDraw maps each point through toX and
 * toY against that range, with y starting at zero.
 */
package com.elrivia.windflower_doctor.view;

import android.app.Activity;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.view.View;

import com.elrivia.windflower_doctor.entity.BabyWeight;

import java.util.ArrayList;
import java.util.List;

/**
 * Fetal weight chart: the p3 to p97 curves against days of pregnancy, and the estimated weight
 * (the row with p set) as a dot labelled "[weight]".
 */
public class WeightChartView extends View {

    /**
     * Names and colours pair by index with the curves that valueOf picks, from 0 for p3 up to 6
     * for p97.
     */
    private static final String[] CURVE_NAMES = {"P3", "P10", "P25", "P50", "P75", "P90", "P97"};
    private static final int[] CURVE_COLORS = {
            Color.parseColor("#C9C9C9"), Color.parseColor("#9BD4F5"), Color.parseColor("#7BC67B"),
            Color.parseColor("#FF6D8C"), Color.parseColor("#7BC67B"), Color.parseColor("#9BD4F5"),
            Color.parseColor("#C9C9C9")};

    private final List<BabyWeight> rows = new ArrayList<BabyWeight>();
    private BabyWeight estimate;
    private final Paint linePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint axisPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint textPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Paint dotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final BracketFormatter formatter = new BracketFormatter(this);
    private final float density;
    private double minX;
    private double maxX;
    private double maxY;

    public WeightChartView(Activity activity, List<BabyWeight> weights) {
        super(activity);
        density = activity.getResources().getDisplayMetrics().density;
        linePaint.setStyle(Paint.Style.STROKE);
        linePaint.setStrokeWidth(1.5f * density);
        axisPaint.setColor(Color.GRAY);
        axisPaint.setStrokeWidth(density);
        textPaint.setColor(Color.DKGRAY);
        textPaint.setTextSize(10 * density);
        dotPaint.setColor(Color.RED);
        if (weights != null) {
            for (BabyWeight weight : weights) {
                if (weight.p > 0) {
                    estimate = weight;
                } else {
                    rows.add(weight);
                }
            }
        }
        computeRange();
    }

    private static double valueOf(BabyWeight row, int curve) {
        switch (curve) {
            case 0: return row.p3;
            case 1: return row.p10;
            case 2: return row.p25;
            case 3: return row.p50;
            case 4: return row.p75;
            case 5: return row.p90;
            default: return row.p97;
        }
    }

    private void computeRange() {
        // Starting minX at the largest double lets the first row set it. With no rows and no
        // estimate it stays there and is reset to 0 below.
        minX = Double.MAX_VALUE;
        maxX = 0;
        maxY = 0;
        for (BabyWeight row : rows) {
            minX = Math.min(minX, row.week);
            maxX = Math.max(maxX, row.week);
            maxY = Math.max(maxY, row.p97);
        }
        if (estimate != null) {
            minX = Math.min(minX, estimate.week);
            maxX = Math.max(maxX, estimate.week);
            maxY = Math.max(maxY, estimate.p);
        }
        if (minX == Double.MAX_VALUE) {
            minX = 0;
        }
        // A single week, or none, would make maxX minus minX zero, and toX would divide by it, so
        // the range is widened to one.
        if (maxX <= minX) {
            maxX = minX + 1;
        }
        // The same applies to y: without a positive weight, toY uses 1 as its top.
        if (maxY <= 0) {
            maxY = 1;
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float left = 40 * density;
        float right = getWidth() - 30 * density;
        float top = 10 * density;
        float bottom = getHeight() - 20 * density;
        if (right <= left || bottom <= top) {
            return;
        }
        canvas.drawLine(left, bottom, right, bottom, axisPaint);
        canvas.drawLine(left, top, left, bottom, axisPaint);
        // Weight labels on the left, week labels below.
        for (int i = 0; i <= 4; i++) {
            // Five ticks fall at quarters of maxY; with maxY 4000 they read 0, 1000, 2000, 3000
            // and 4000.
            double weight = maxY * i / 4;
            float y = toY(weight, top, bottom);
            canvas.drawText(String.valueOf(Math.round(weight)), 2 * density, y, textPaint);
        }
        for (int i = 0; i <= 4; i++) {
            // Week values are divided by 7 for the label: with minX 84 and maxX 280, the middle
            // tick is 182, labelled 26周.
            double day = minX + (maxX - minX) * i / 4;
            float x = toX(day, left, right);
            canvas.drawText(Math.round(day / 7) + "周", x - 8 * density, getHeight() - 4 * density, textPaint);
        }
        // Rows are joined in list order, not sorted, and each curve's name is drawn just right of
        // its last point.
        for (int curve = 0; curve < CURVE_NAMES.length && !rows.isEmpty(); curve++) {
            Path path = new Path();
            for (int i = 0; i < rows.size(); i++) {
                BabyWeight row = rows.get(i);
                float x = toX(row.week, left, right);
                float y = toY(valueOf(row, curve), top, bottom);
                if (i == 0) {
                    path.moveTo(x, y);
                } else {
                    path.lineTo(x, y);
                }
            }
            linePaint.setColor(CURVE_COLORS[curve]);
            canvas.drawPath(path, linePaint);
            BabyWeight last = rows.get(rows.size() - 1);
            canvas.drawText(CURVE_NAMES[curve], toX(last.week, left, right) + 2 * density,
                    toY(valueOf(last, curve), top, bottom), textPaint);
        }
        if (estimate != null) {
            float x = toX(estimate.week, left, right);
            float y = toY(estimate.p, top, bottom);
            canvas.drawCircle(x, y, 4 * density, dotPaint);
            canvas.drawText(formatter.a(String.valueOf(Math.round(estimate.p))), x + 5 * density, y - 5 * density, textPaint);
        }
    }

    /**
     * A linear map of minX..maxX onto left..right: with 84 to 280 over 40 to 340 pixels, 182 lands
     * at 190.
     */
    private float toX(double day, float left, float right) {
        return (float) (left + (day - minX) / (maxX - minX) * (right - left));
    }

    private float toY(double weight, float top, float bottom) {
        // Screen y grows downward, so weight 0 sits at bottom and maxY at top.
        return (float) (bottom - weight / maxY * (bottom - top));
    }
}
