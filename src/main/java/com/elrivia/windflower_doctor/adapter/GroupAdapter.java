/*
 * Lists groups by name and shows a check icon beside at most one row, the one whose index equals
 * selectedPosition. setSelectedPosition moves the mark and redraws every row. The groups list is
 * held as given, and each row's views are cached in a GroupViewHolder2 stored as its tag.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;

import java.util.List;

public class GroupAdapter extends BaseAdapter {

    private List<UserControlBeen> groups;
    private Context context;
    /**
     * 9999 means no selection as long as there are fewer than 10000 groups; any value outside 0 to
     * count minus one leaves every icon hidden.
     */
    private int selectedPosition = 9999;// 初始选中位置

    public void setSelectedPosition(int position) {
        this.selectedPosition = position;
        notifyDataSetChanged();
    }

    public GroupAdapter(List<UserControlBeen> groups, Context context) {
        this.groups = groups;
        this.context = context;
    }

    @Override
    public int getCount() {
        return groups.size();
    }

    @Override
    public Object getItem(int position) {
        return groups.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder2 holder = null;
        if (convertView == null) {
            holder = new GroupViewHolder2(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.move_item, null);
            holder.groupName = (TextView) convertView.findViewById(R.id.groupname_textView);
            holder.checkedIcon = (ImageView) convertView.findViewById(R.id.imageView_yes);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder2) convertView.getTag();
        }
        // Visibility is set in both branches because a recycled row may still carry the icon from
        // its earlier position; INVISIBLE keeps the icon's space, so names stay aligned whether or
        // not a row is checked.
        if (selectedPosition == position) {
            holder.checkedIcon.setVisibility(View.VISIBLE);
        } else {
            holder.checkedIcon.setVisibility(View.INVISIBLE);
        }

        holder.groupName.setText(groups.get(position).getGroupName());

        return convertView;
    }

}
