package com.elrivia.windflower_doctor.view.whell.widget;

/**
 * The items of a wheel: how many, and the text of each.
 */
public interface WheelDataSource {
    CharSequence getItemText(int index);

    int getItemsCount();
}
