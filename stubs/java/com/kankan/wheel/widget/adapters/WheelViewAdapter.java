// Stand-in for the kankan wheel's WheelViewAdapter: a small working replacement, not the real library.
package com.kankan.wheel.widget.adapters;

/** The items a WheelView shows, as text. */
public interface WheelViewAdapter {
    int getItemsCount();

    CharSequence getItemText(int index);
}
