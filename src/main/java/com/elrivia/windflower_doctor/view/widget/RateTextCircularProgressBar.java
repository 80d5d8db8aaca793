/*
 * Stacks a CircularProgressBar filling the frame with a centred TextView that shows the bar's rate
 * as a whole percent. setMax and setProgress pass through to the bar and then rewrite the text. A
 * change made on the bar through getCircularProgressBar leaves the text unchanged until one of
 * those setters or updateText runs.
 */
package com.elrivia.windflower_doctor.view.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.TextView;

/**
 * A circular progress bar with the percentage written in its middle.
 */
public class RateTextCircularProgressBar extends FrameLayout {

    private CircularProgressBar circularProgressBar;
    private TextView rateText;

    public RateTextCircularProgressBar(Context context) {
        this(context, null);
    }

    public RateTextCircularProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        circularProgressBar = new CircularProgressBar(context);
        addView(circularProgressBar, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        rateText = new TextView(context);
        rateText.setGravity(Gravity.CENTER);
        rateText.setTextColor(Color.parseColor("#FF6D8C"));
        addView(rateText, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Shows 0% from the start, because the bar starts at progress 0 of 100.
        updateText();
    }

    public CircularProgressBar getCircularProgressBar() {
        return circularProgressBar;
    }

    public TextView getRateText() {
        return rateText;
    }

    public void setMax(int max) {
        circularProgressBar.setMax(max);
        updateText();
    }

    public void setProgress(int progress) {
        circularProgressBar.setProgress(progress);
        updateText();
    }

    void updateText() {
        // Uses the clamped rate rounded to a whole percent: 2 of 3 gives 0.667 and shows 67%, and
        // progress beyond max shows 100%.
        rateText.setText(Math.round(circularProgressBar.getRate() * 100) + "%");
    }
}
