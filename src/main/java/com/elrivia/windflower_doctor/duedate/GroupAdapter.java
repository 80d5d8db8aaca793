/*
 * List adapter for GroupTypePopup's group list: it holds DoctorGroupBeen rows, appends or clears
 * them and redraws, and renders each row's name and selected flag.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DoctorGroupBeen;

import java.util.ArrayList;
import java.util.List;

class GroupAdapter extends BaseAdapter
{
    /**
     * This list is never null, and addGroups appends to it, so adding the same list twice shows
     * duplicates.
     */
    List<DoctorGroupBeen> groups = new ArrayList<DoctorGroupBeen>();

    final GroupTypePopup popup;

    GroupAdapter(GroupTypePopup grouptypepopup)
    {
        popup = grouptypepopup;
    }

    public DoctorGroupBeen getGroup(int i)
    {
        return groups.get(i);
    }

    public void clear()
    {
        if(groups != null)
        {
            groups.clear();
            notifyDataSetChanged();
        }
    }

    public void addGroups(List<DoctorGroupBeen> list)
    {
        if(list != null)
        {
            groups.addAll(list);
            notifyDataSetChanged();
        }
    }

    public List<DoctorGroupBeen> getGroups(){
        return groups;
    }

    @Override
    public int getCount()
    {
        return groups.size();
    }

    @Override
    public Object getItem(int i)
    {
        return getGroup(i);
    }

    @Override
    public long getItemId(int i)
    {
        // The row position doubles as its id, so ids are not stable across clear and addGroups.
        return i;
    }

    @Override
    public View getView(int i, View view, ViewGroup viewgroup)
    {
        GroupViewHolder holder;
        // View holder pattern: a recycled row reuses the views stored in its tag instead of
        // looking them up again.
        if(view == null)
        {
            holder = new GroupViewHolder(popup);
            view = LayoutInflater.from(popup.activity).inflate(R.layout.item_select_type, null);
            holder.icon = (ImageView)view.findViewById(R.id.select_img);
            holder.label = (TextView)view.findViewById(R.id.text_type);
            view.setTag(holder);
        } else
        {
            holder = (GroupViewHolder)view.getTag();
        }
        holder.label.setText(groups.get(i).groupName);
        // The icon's selected state mirrors isSelected, which the click listener and the change
        // callback update.
        holder.icon.setSelected(groups.get(i).isSelected);
        return view;
    }
}
