/*
 * Shows a contiguous integer range as wheel items, where item i shows minValue + i. The text comes
 * from the optional format string or plain decimal. It is zero-padded when it is one character
 * long, and an optional label is appended.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.content.Context;
import android.text.TextUtils;

/**
 * 转轮的适配器数字实现类
 */
public class NumericWheelAdapter extends AbstractTextWheelAdapter {
    public static final int DEFAULT_MAX_VALUE = 9;
    private static final int DEFAULT_MIN_VALUE = 0;

    private int minValue;
    private int maxValue;
    private String format;
    private String label;

    public NumericWheelAdapter(Context context) {
        this(context, DEFAULT_MIN_VALUE, DEFAULT_MAX_VALUE);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue) {
        this(context, minValue, maxValue, null);
    }

    public NumericWheelAdapter(Context context, int minValue, int maxValue, String format) {
        super(context);

        this.minValue = minValue;
        this.maxValue = maxValue;
        this.format = format;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    @Override
    public CharSequence getItemText(int index) {
        // The range check uses getItemsCount, so when maxValue < minValue there are no valid
        // indices and the text is null.
        if (index >= 0 && index < getItemsCount()) {
            int value = minValue + index;
            String text = format != null ? String.format(format, value) : Integer.toString(value);
            // Single-character text is zero-padded, e.g. value 7 gives "07", or "07日" with label
            // "日". "12" and "-5" are left as they are.
            if (text.length() == 1) {
                text = "0" + text;
            }
            if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getLabel())) {
                text += getLabel();
            }
            return text;
        }
        return null;
    }

    public String getLabel() {
        return label;
    }

    @Override
    public int getItemsCount() {
        // The range is inclusive: 0 to 23 gives 24 items.
        return maxValue - minValue + 1;
    }
}
