/*
 * Base adapter that keeps a lazily created list of DataSetObservers and lets subclasses tell them
 * about changes or invalidation. By default it supplies no empty view.
 */
package com.elrivia.windflower_doctor.view.whell.widget.adapter;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

import java.util.LinkedList;
import java.util.List;

/**
 * WheelAdapter抽象实现父类
 */
public abstract class ObservableWheelAdapter implements WheelAdapter {
    /**
     * Null until the first registration; the notify and unregister paths all check for that.
     */
    private List<DataSetObserver> observers;
    @Override
    public View getEmptyView(View convertView, ViewGroup parent) {
        return null;
    }

    protected void notifyDataChanged() {
        if (observers != null){
            for(DataSetObserver observer: observers){
                observer.onChanged();
            }
        }
    }

    @Override
    public void registerDataSetObserver(DataSetObserver observer) {
        if(observers == null){
            observers = new LinkedList<DataSetObserver>();
        }
        // Duplicates are allowed, so an observer registered twice is notified twice and needs two
        // unregister calls.
        observers.add(observer);
    }

    protected void notifyInvalidated() {
        if (observers != null){
            for(DataSetObserver observer: observers){
                observer.onInvalidated();
            }
        }
    }

    @Override
    public void unregisterDataSetObserver(DataSetObserver observer) {
        if(observers != null) {
            observers.remove(observer);
        }
    }
}
