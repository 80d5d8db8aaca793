/*
 * Contract a wheel uses to get its item count, item views and empty view, with optional recycled
 * views, and to register data observers.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public interface WheelAdapter {

    int getItemsCount();

    View getView(int index, View convertView, ViewGroup parent);

    View getEmptyView(View convertView, ViewGroup parent);

    void registerDataSetObserver(DataSetObserver observer);

    void unregisterDataSetObserver(DataSetObserver observer);
}
