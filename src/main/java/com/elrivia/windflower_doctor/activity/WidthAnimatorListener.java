/*
 * Animates a view's width between startWidth and endWidth, reading the animator's integer values
 * as percentages from 0 to 100.
 */
package com.elrivia.windflower_doctor.activity;

import android.animation.IntEvaluator;
import android.animation.ValueAnimator;
import android.view.View;

class WidthAnimatorListener implements ValueAnimator.AnimatorUpdateListener{

	final QuestionOnLineActivity activity;
	final int startWidth;
	final int endWidth;
	final View view;

	WidthAnimatorListener(QuestionOnLineActivity activity,View view,int startWidth,int endWidth){
		this.activity=activity;
		this.view=view;
		this.startWidth=startWidth;
		this.endWidth=endWidth;
		evaluator = new IntEvaluator();
	}
	
    private IntEvaluator evaluator;

    @Override
    public void onAnimationUpdate( ValueAnimator animator) {
        // Example: an animated value of 25 gives 0.25, so with widths 100 and 300 the layout width
        // becomes 150, and requestLayout applies it.
        float currentpercent = (Integer) animator.getAnimatedValue()/100f;
        view.getLayoutParams().width = evaluator.evaluate(currentpercent, startWidth, endWidth);
        view.requestLayout();
    }
}
