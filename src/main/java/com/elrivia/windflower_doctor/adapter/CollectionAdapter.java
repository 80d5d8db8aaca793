/*
 * Supplies the rows of the collection list. It stores the context and items for the base adapter,
 * builds a CollectionViewHolder for each row view, and names the row layout to inflate.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;

import java.util.List;

public class CollectionAdapter extends BaseRecyclerAdapter<VideoBeen> {
    public CollectionAdapter(Context context, List<VideoBeen> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public BaseViewHolder<VideoBeen> newHolder(View v) {
        return new CollectionViewHolder(this, v);
    }

    @Override
    int getLayoutId() {
        return R.layout.item_video_collection;
    }
}
