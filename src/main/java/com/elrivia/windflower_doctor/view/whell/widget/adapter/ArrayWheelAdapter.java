/*
 * Shows the elements of a fixed array as wheel items, using the parent's default TextViews built
 * in code. CharSequence elements may get a separator appended; other elements are shown through
 * toString. The item count is the array length.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.content.Context;
import android.text.TextUtils;

/**
 * 转轮的适配器数组实现类
 */
public class ArrayWheelAdapter<T> extends AbstractTextWheelAdapter {

    private T items[];

    private String separator = "";

    public ArrayWheelAdapter(Context context, T items[]) {
        super(context);
        this.items = items;
    }

    public void setSeparator(String separator) {
        this.separator = separator;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index >= 0 && index < items.length) {
            T item = items[index];
            if (item instanceof CharSequence) {
                CharSequence text = (CharSequence) item;
                // The separator is appended only when both the text and the separator are
                // non-empty; e.g. "3" with "月" gives "3月", while "" stays "".
                if (!TextUtils.isEmpty(text) && !TextUtils.isEmpty(getSeparator())) {
                    text = TextUtils.concat(text, getSeparator());
                }
                return text;
            }
            return item.toString();
        }
        return null;
    }

    public String getSeparator() {
        return separator;
    }

    @Override
    public int getItemsCount() {
        return items.length;
    }

}
