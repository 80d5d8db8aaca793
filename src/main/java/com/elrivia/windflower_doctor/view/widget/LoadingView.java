package com.elrivia.windflower_doctor.view.widget;

import android.content.Context;
import android.util.AttributeSet;

/**
 * The circular progress with its percentage, used for the week progress.
 */
public class LoadingView extends RateTextCircularProgressBar {

    public LoadingView(Context context) {
        super(context);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
