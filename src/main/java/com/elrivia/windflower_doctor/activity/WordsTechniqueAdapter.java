/*
 * Adapter that shows the name and count of each SpeakartClassification in its own items list.
 * clear and addItems change that list and then notify the ListView; rows reuse views through a
 * WordsTechniqueViewHolder stored in each row's tag.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.SpeakartClassification;

import java.util.ArrayList;
import java.util.List;

class WordsTechniqueAdapter extends BaseAdapter {
    final WordsTechniqueActivity activity;
    /**
     * Rows come from this list, which is filled only through clear and addItems.
     */
    List<SpeakartClassification> items = new ArrayList<SpeakartClassification>();

    public WordsTechniqueAdapter(WordsTechniqueActivity activity) {
        this.activity = activity;
    }

    /**
     * Notifies even when the list was already empty, so the view always redraws.
     */
    public void clear() {
        if (null != items) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    /**
     * The parameter shadows the field: a null argument adds nothing but still triggers a redraw,
     * and entries are appended, not replaced.
     */
    public void addItems(List<SpeakartClassification> items) {
        if (null != items) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is simply its position.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final WordsTechniqueViewHolder holder;
        // A recycled row already carries its holder in its tag, so inflating and findViewById run
        // only for new rows.
        if (convertView == null) {
            holder = new WordsTechniqueViewHolder(this);
            convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_words_technique, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.words_technique_name);
            holder.numView= (TextView) convertView.findViewById(R.id.words_technique_num);
            convertView.setTag(holder);
        } else {
            holder = (WordsTechniqueViewHolder) convertView.getTag();
        }
        holder.nameView.setText(items.get(position).name);
        // Both texts are set again on each call, so a reused row never keeps text from its
        // previous item.
        holder.numView.setText(items.get(position).num);
        return convertView;
    }
}
