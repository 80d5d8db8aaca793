/*
 * Supplies the navigation drawer's rows from a list of NavDrawerItem. Each row shows the item's
 * icon, its title at text size 18, and a counter that appears only when the item asks for it. Rows
 * are recycled, and a new layout is inflated only when the list offers no view to reuse.
 */
package com.elrivia.windflower_doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.NavDrawerItem;

import java.util.List;

public class NavDrawerAdapter extends BaseAdapter {

    private Context context;
    private List<NavDrawerItem> items;

    public NavDrawerAdapter(Context context, List<NavDrawerItem> navDrawerItems) {
        this.context = context;
        // The list is kept by reference, so entries the caller changes appear after the next
        // notifyDataSetChanged.
        this.items = navDrawerItems;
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
        // The position doubles as the row id, so ids follow list order rather than the items
        // themselves.
        return position;
    }

    @SuppressLint("InflateParams")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
    	// remember the view for future reuse inside the adapter.
        if (convertView == null) {
            LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
            // Inflating with no parent drops the root layout's own layout parameters. The
            // SuppressLint annotation above silences the warning about this.
            convertView = inflater.inflate(R.layout.drawer_list_item, null);
        }
 
        // No holder is kept in the view's tag, so the three child views are looked up again on
        // every bind.
        ImageView icon_imageView = (ImageView) convertView.findViewById(R.id.icon);
        TextView title_textView = (TextView) convertView.findViewById(R.id.title);
        TextView count_textView = (TextView) convertView.findViewById(R.id.counter);
 
        icon_imageView.setImageResource(items.get(position).getIcon());        
        title_textView.setText(items.get(position).getTitle());
        title_textView.setTextSize(18);
        // displaying count
        // check whether it set visible or not
        if(items.get(position).getCounterVisibility()){
        	count_textView.setText(items.get(position).getCount());
        	// Both branches set the counter's visibility, so a recycled row never keeps the
        	// previous item's counter state.
        	count_textView.setVisibility(View.VISIBLE);
        }else{
        	// hide the counter view
        	count_textView.setVisibility(View.GONE);
        }

        return convertView;
    }
 
}
