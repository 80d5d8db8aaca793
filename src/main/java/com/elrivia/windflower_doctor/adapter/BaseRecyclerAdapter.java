/*
 * Generic RecyclerView adapter over a list of T; only subclasses in this package can be concrete,
 * since they must supply the package-private getLayoutId as well as newHolder. Creating a holder
 * inflates that layout and makes this adapter each row's click handler. Binding stores the item in
 * the holder, tags the row with that holder and calls bind. A click maps back through the tag to a
 * position for the listener, and the list edits notify the RecyclerView after changing items.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

public abstract class BaseRecyclerAdapter<T> extends RecyclerView.Adapter
        implements View.OnClickListener {
    /**
     * newViewHolder builds its LayoutInflater from this, so it must be set before the first holder
     * is created.
     */
    protected Context context;
    /**
     * Must be non-null before addItems, setItems, getItem or any edit; only getItemCount tolerates
     * null, reporting zero rows.
     */
    protected List<T> items;
    protected OnItemClickListener listener;

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return newViewHolder(parent, viewType);
    }

    public BaseViewHolder<T> newViewHolder(ViewGroup parent,
                                           int viewType) {
        return newHolder(createItemView(parent, viewType,
                LayoutInflater.from(context)));
    }

    protected View createItemView(ViewGroup parent, int viewType,
                                  LayoutInflater inflater) {
        View view = inflater.inflate(getLayoutId(), parent, false);

        // Every item view clicks through this adapter. onClick reads the position from the holder
        // in the view tag.
        view.setOnClickListener(this);
        return view;
    }

    abstract int getLayoutId();

    public abstract BaseViewHolder<T> newHolder(View view);

    public void addItems(List s) {
        if (s != null) {
            items.addAll(s);
            notifyDataSetChanged();
        }
    }

    public T getItem(int position) {
        return this.items.get(position);
    }

    public void removeItem(int position) {
        // Positions at or past the end are ignored without a notification; a negative one reaches
        // List.remove, which throws IndexOutOfBoundsException.
        if (position < this.items.size()) {
            this.items.remove(position);
            notifyItemRemoved(position);
        }
    }

    public void insertItem(int position, T part, boolean animate) {
        this.items.add(position, part);
        if (animate)
            notifyItemInserted(position);
        else {
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindViewHolder((BaseViewHolder) holder, position);
    }

    @SuppressWarnings("unchecked")
    public void bindViewHolder(BaseViewHolder<T> viewHolder, int position) {
        viewHolder.setItem(this.items.get(position));
        // The tag holds the holder, whose adapter position follows later removals and inserts.
        viewHolder.itemView.setTag(viewHolder);
        viewHolder.bind(position, this.items.get(position));
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    public void setItems(List<T> s) {
        if (s != null) {
            this.items.clear();
            this.items.addAll(s);
            this.notifyDataSetChanged();
        }
    }

    @Override
    public void onClick(View v) {
        // The position is read at click time, not bind time; getAdapterPosition gives
        // RecyclerView.NO_POSITION (-1) while a layout is pending, and that value is passed on.
        // setListener must have been called before the first click.
        listener.onItemClick(v, ((RecyclerView.ViewHolder) v.getTag()).getAdapterPosition());
    }

}
