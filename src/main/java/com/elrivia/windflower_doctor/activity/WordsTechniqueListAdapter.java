/*
 * Backs the WordsTechniqueListActivity list with its own list of SpeakartBeen items. clear and
 * addItems change that list and notify the view each time, so a refresh is a clear followed by
 * addItems. Each row shows only the item's content and hides the count view.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.SpeakartBeen;

import java.util.ArrayList;
import java.util.List;

class WordsTechniqueListAdapter extends BaseAdapter {
    final WordsTechniqueListActivity activity;
    List<SpeakartBeen> items;

    public WordsTechniqueListAdapter(WordsTechniqueListActivity wordstechniquelistactivity) {
        super();
        activity = wordstechniquelistactivity;
        items = new ArrayList<>();
    }

    public void clear() {
        // The list is created in the constructor, but the null check guards against the
        // package-visible field being replaced.
        if(items != null)
            items.clear();
        notifyDataSetChanged();
    }

    public void addItems(List<SpeakartBeen> list) {
        // A null list adds nothing, but the view is still notified.
        if(list != null)
            items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int i) {
        return items.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position serves as the id, so ids shift whenever items are cleared or added.
        return (long)i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup) {
        WordsTechniqueViewHolder2 wordstechniqueviewholder2;
        if(view == null) {
            wordstechniqueviewholder2 = new WordsTechniqueViewHolder2(this);
            // Inflating with no parent means the layout's root size attributes are not applied to
            // the row.
            view = LayoutInflater.from(activity.context).inflate(R.layout.item_words_technique, null);
            wordstechniqueviewholder2.nameText = (TextView)view.findViewById(R.id.words_technique_name);
            wordstechniqueviewholder2.numText = (TextView)view.findViewById(R.id.words_technique_num);
            view.setTag(wordstechniqueviewholder2);
        } else {
            wordstechniqueviewholder2 = (WordsTechniqueViewHolder2)view.getTag();
        }
        wordstechniqueviewholder2.nameText.setText(((SpeakartBeen)items.get(i)).content);
        // The count is hidden on every bind, so recycled rows stay hidden too.
        wordstechniqueviewholder2.numText.setVisibility(View.GONE);
        return view;
    }
}
