/*
 * Base RecyclerView holder that keeps the item last given by setItem and leaves subclasses to fill
 * their views in bind.
 */
package com.elrivia.windflower_doctor.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class BaseViewHolder<T> extends RecyclerView.ViewHolder {
    private T item;

    public abstract void bind(int position, T item);

    public void setItem(T item) {
        this.item = item;
    }

    public BaseViewHolder(View itemView) {
        super(itemView);
    }


}
