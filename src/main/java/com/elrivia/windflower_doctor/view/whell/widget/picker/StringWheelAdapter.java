/*
 * String-array adapter the date picker uses. It sets text size 20, records the last requested
 * position in currentPosition, and holds an optional suffix separately from the parent's
 * separator.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.elrivia.windflower_doctor.view.whell.widget.adapter.ArrayWheelAdapter;

public class StringWheelAdapter extends ArrayWheelAdapter<String> {

    int currentPosition;
    int initialIndex;
    /**
     * Stored separately; only the parent's separator is appended to item text.
     */
    private String suffix;

    public StringWheelAdapter(Context context, String[] items, int index) {
        super(context, items);
        initialIndex = index;
        setTextSize(20);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        currentPosition = index;
        return super.getView(index, convertView, parent);
    }

    @Override
    protected void configureTextView(TextView view) {
        super.configureTextView(view);
    }

    public void setSuffix(String text) {
        this.suffix = text;
    }

    public String getSuffix() {
        return suffix;
    }

}
