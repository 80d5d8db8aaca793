/*
 * List adapter that shows the keyword of each entry in the activity's hotWords, with no list of
 * its own. Count and row text are read from that list on each call, so a new list assigned to the
 * activity takes effect at the next redraw.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.HotWordBeen;

class KeywordsAdapter extends BaseAdapter {
    final VideoSearchActivity activity;
    private LayoutInflater inflater;

    public KeywordsAdapter(VideoSearchActivity activity) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity.context);
    }

    @Override
    public int getCount() {
        // hotWords must be non-null before the list asks for a count.
        return activity.hotWords.size();
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = null;
        // When inflater is null, null is returned for the row.
        if (inflater != null) {
            // convertView is not reused, so each call inflates a fresh keywords_item row.
            view = inflater.inflate(R.layout.keywords_item, null);
            TextView keywordView = (TextView) view.findViewById(R.id.tv_keywords);
            keywordView.setText(activity.hotWords.get(position).keyword);
        }
        return view;
    }
}
