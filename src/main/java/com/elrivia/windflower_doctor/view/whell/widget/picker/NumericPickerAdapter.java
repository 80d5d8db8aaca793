/*
 * Numeric adapter the date picker uses for years and days; it uses text size 24 and records the
 * last requested index in currentIndex.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.whell.widget.adapter.NumericWheelAdapter;

/**
 * Numeric Adapter
 */
public class NumericPickerAdapter extends NumericWheelAdapter {
    // Index of current item
    int currentIndex;
    int initialIndex;

    /**
     * Constructor
     *
     * @param context the current context
     */
    public NumericPickerAdapter(Context context, int minValue, int maxValue, int initial) {

        super(context, minValue, maxValue);
        initialIndex = initial;
        setTextSize(24);

    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        currentIndex = index;
        // A recycled view is restyled before the parent fills it; the cast expects recycled views
        // to be TextViews, as the default item views are.
        if (convertView != null)
            configureTextView((TextView) convertView);
        return super.getView(index, convertView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
    }
}
