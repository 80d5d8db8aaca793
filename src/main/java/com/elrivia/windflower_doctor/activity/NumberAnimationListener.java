/*
 * Animator update listener that, on each frame, writes into a TextView a number counting from a
 * start value to an end value.
 */
package com.elrivia.windflower_doctor.activity;

import android.animation.FloatEvaluator;
import android.animation.ValueAnimator;
import android.widget.TextView;

import java.text.DecimalFormat;

final class NumberAnimationListener implements ValueAnimator.AnimatorUpdateListener {
    private FloatEvaluator evaluator;
    private DecimalFormat format;
    final float startValue;
    final float endValue;
    final TextView valueView;

    NumberAnimationListener(float f, float f2, TextView textView) {
        this.startValue = f;
        this.endValue = f2;
        this.valueView = textView;
        this.evaluator = new FloatEvaluator();
        // The pattern "####0.0#" keeps at least one integer digit and one or two decimals, so 5
        // shows as "5.0" and 12.35 as "12.35".
        this.format = new DecimalFormat("####0.0#");
    }

    @Override
    public void onAnimationUpdate(ValueAnimator valueAnimator) {
        float animatedFraction = valueAnimator.getAnimatedFraction();
        // FloatEvaluator gives start + fraction × (end − start); going from 0 to 10 with a
        // fraction of 0.5 gives 5.
        float floatValue = this.evaluator.evaluate(animatedFraction, Float.valueOf(this.startValue),
                Float.valueOf(this.endValue)).floatValue();
        this.valueView.setText(this.format.format(floatValue));
    }
}
