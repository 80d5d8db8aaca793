// Stand-in for the kankan wheel's ArrayWheelAdapter: a small working replacement, not the real library.
package com.kankan.wheel.widget.adapters;

import android.content.Context;

/** Shows the items of an array by their toString(). */
public class ArrayWheelAdapter<T> implements WheelViewAdapter {

    private final T[] items;

    public ArrayWheelAdapter(Context context, T[] items) {
        this.items = items;
    }

    @Override
    public int getItemsCount() {
        return items == null ? 0 : items.length;
    }

    @Override
    public CharSequence getItemText(int index) {
        if (index < 0 || index >= getItemsCount() || items[index] == null) {
            return "";
        }
        return items[index].toString();
    }
}
