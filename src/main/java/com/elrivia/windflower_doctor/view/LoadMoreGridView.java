/*
 * Wraps the caller's adapter in HeaderAdapter, which puts one full grid row in front of the items
 * for each header. The row's first cell holds the header in a FullWidthLayout stretched over the
 * grid's inner width; the remaining cells are PlaceholderViews of the header's height, so the row
 * lines up. Grid positions are shifted by headerCells() in getItem, getItemId, isEnabled, view
 * types and getView.
 */
package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * A GridView that can show header views across its full width above the items. Item clicks report
 * the position in the caller's adapter.
 */
public class LoadMoreGridView extends GridView {

    final List<View> headerViews = new ArrayList<View>();
    HeaderAdapter headerAdapter;

    public LoadMoreGridView(Context context) {
        super(context);
    }

    public LoadMoreGridView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addHeaderView(View view) {
        headerViews.add(view);
        // Adding a header shifts every item position, so the grid is refreshed when an adapter is
        // already set; before that, the header just waits in the list.
        if (headerAdapter != null) {
            headerAdapter.notifyDataSetChanged();
        }
    }

    int columns() {
        // Never less than 1, so headerCells stays non-negative and the division and modulo in
        // getView never see zero.
        return Math.max(1, getNumColumns());
    }

    int headerCells() {
        // Each header fills a whole row, e.g. 2 headers in 3 columns take 6 cells.
        return headerViews.size() * columns();
    }

    @Override
    public void setAdapter(ListAdapter adapter) {
        if (headerAdapter != null) {
            // Detaches the observer from the previous adapter, so its changes no longer refresh
            // this grid.
            headerAdapter.adapter.unregisterDataSetObserver(headerAdapter.observer);
        }
        headerAdapter = adapter == null ? null : new HeaderAdapter(adapter);
        super.setAdapter(headerAdapter);
    }

    @Override
    public void setOnItemClickListener(final OnItemClickListener listener) {
        if (listener == null) {
            super.setOnItemClickListener(null);
            return;
        }
        super.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // Taps on header cells give negative values and are dropped; e.g. with 6 header
                // cells, position 7 reaches the listener as item 1.
                int itemPosition = position - headerCells();
                if (itemPosition >= 0) {
                    listener.onItemClick(parent, view, itemPosition, id);
                }
            }
        });
    }

    /** Holds a header and measures it to the grid's inner width. */
    class FullWidthLayout extends FrameLayout {
        FullWidthLayout(Context context) {
            super(context);
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // The grid's width minus its padding; before the grid is measured this is not
            // positive, and the offered spec is kept.
            int width = LoadMoreGridView.this.getMeasuredWidth()
                    - LoadMoreGridView.this.getPaddingLeft() - LoadMoreGridView.this.getPaddingRight();
            if (width > 0) {
                widthMeasureSpec = MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
            }
            super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        }
    }

    /** Fills the rest of a header row with the header's height. */
    class PlaceholderView extends View {
        final View header;

        PlaceholderView(Context context, View header) {
            super(context);
            this.header = header;
        }

        @Override
        protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
            // Takes the header's measured height, so every cell in the header row is as tall as
            // the header.
            setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), header.getMeasuredHeight());
        }
    }

    /** Puts the header rows in front of the caller's items. */
    class HeaderAdapter extends BaseAdapter {
        final ListAdapter adapter;
        final DataSetObserver observer;

        HeaderAdapter(ListAdapter adapter) {
            this.adapter = adapter;
            observer = new DataSetObserver() {
                @Override
                public void onChanged() {
                    // Forwards the caller's changes, so the grid redraws when the wrapped data
                    // changes.
                    notifyDataSetChanged();
                }

                @Override
                public void onInvalidated() {
                    notifyDataSetInvalidated();
                }
            };
            adapter.registerDataSetObserver(observer);
        }

        @Override
        public int getCount() {
            return headerCells() + adapter.getCount();
        }

        @Override
        public Object getItem(int position) {
            int itemPosition = position - headerCells();
            return itemPosition < 0 ? null : adapter.getItem(itemPosition);
        }

        @Override
        public long getItemId(int position) {
            int itemPosition = position - headerCells();
            return itemPosition < 0 ? -1 : adapter.getItemId(itemPosition);
        }

        @Override
        public boolean isEnabled(int position) {
            int itemPosition = position - headerCells();
            return itemPosition >= 0 && adapter.isEnabled(itemPosition);
        }

        @Override
        public boolean areAllItemsEnabled() {
            // Header cells are disabled, so the answer is false whenever any header exists.
            return headerViews.isEmpty() && adapter.areAllItemsEnabled();
        }

        @Override
        public int getViewTypeCount() {
            return adapter.getViewTypeCount();
        }

        @Override
        public int getItemViewType(int position) {
            int itemPosition = position - headerCells();
            // Header cells are never recycled.
            return itemPosition < 0 ? AdapterView.ITEM_VIEW_TYPE_IGNORE : adapter.getItemViewType(itemPosition);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            int cells = headerCells();
            if (position >= cells) {
                return adapter.getView(position - cells, convertView, parent);
            }
            // E.g. with 3 columns, position 4 is in row 4/3 = 1, so it belongs to header 1, and 4
            // % 3 = 1 makes it a placeholder.
            View header = headerViews.get(position / columns());
            if (position % columns() != 0) {
                return new PlaceholderView(getContext(), header);
            }
            // A view can have only one parent, so the header is detached from the container it was
            // given last time before it joins a new one.
            if (header.getParent() instanceof ViewGroup) {
                ((ViewGroup) header.getParent()).removeView(header);
            }
            FullWidthLayout container = new FullWidthLayout(getContext());
            container.addView(header);
            return container;
        }
    }
}
