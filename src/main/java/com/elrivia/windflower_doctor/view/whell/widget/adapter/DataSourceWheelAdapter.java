/*
 * Adapts a WheelDataSource to the wheel. The item count and item text are read from the data
 * source on every call, and view building is left to the parent adapter.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.content.Context;

import com.elrivia.windflower_doctor.view.whell.widget.WheelDataSource;

/**
 * 数据源的转轮适配器
 */
public class DataSourceWheelAdapter extends AbstractTextWheelAdapter {

    private WheelDataSource dataSource;

    public DataSourceWheelAdapter(Context context, WheelDataSource datasource) {
        super(context);
        this.dataSource = datasource;
    }

    @Override
    protected CharSequence getItemText(int index) {
        return dataSource.getItemText(index);
    }

    public WheelDataSource getDataSource() {
        return dataSource;
    }

    @Override
    public int getItemsCount() {
        return dataSource.getItemsCount();
    }
}
