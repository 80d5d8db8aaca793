/*
 * Lists a doctor's groups and handles rename and delete through one shared dialog. getView binds
 * each row and, in edit mode, attaches listeners that open that dialog. The confirm listeners
 * start background tasks that call back into removeGroup or renameGroup, and those change the list
 * and refresh the view.
 */
package com.elrivia.windflower_doctor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;

import java.util.ArrayList;
import java.util.List;

public class UserGroupAdapter extends BaseAdapter implements ApiConstants {
    private ImageView arrowIcon;
    /**
     * There is one dialog per adapter; each rename or delete click replaces its content view
     * before showing it.
     */
    Dialog dialog;
    List<UserControlBeen> groups;
    Context context;
    /**
     * Supplies the doctor id that goes into the rename and delete request addresses.
     */
    AppPreferences session;
    private boolean editMode = false;

    public UserGroupAdapter(Context context, ImageView arrowIcon) {
        super();
        this.context = context;
        groups = new ArrayList<UserControlBeen>();
        this.arrowIcon = arrowIcon;
        dialog = new Dialog(context);
        dialog.getWindow().setBackgroundDrawableResource(R.color.transparent);
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        session = AppPreferences.getInstance(context);
    }

    /**
     * The index must be valid for the current list; callers pass the position captured when the
     * row was bound.
     */
    public void removeGroup(int index) {
        groups.remove(index);
        notifyDataSetChanged();
    }

    public void renameGroup(String name, int index) {

        UserControlBeen usergrouplistbeen = groups.get(index);
        usergrouplistbeen.setGroupName(name);
        groups.set(index, usergrouplistbeen);
        notifyDataSetChanged();
    }

    /**
     * Copies the given items into the adapter's own list, so later changes to the caller's list do
     * not show up. It does not call notifyDataSetChanged, so callers must refresh.
     */
    public void setGroups(List<UserControlBeen> groups) {
        this.groups.clear();
        this.groups.addAll(groups);
    }

    /**
     * Refreshing here makes every visible row rebind, with or without its edit buttons.
     */
    public void setEditMode(boolean editMode) {
        this.editMode = editMode;
        notifyDataSetChanged();
    }

    public boolean isEditMode() {
        return editMode;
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
        // The row position doubles as the id, so ids shift after a removal.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        GroupViewHolder holder;
        // New rows inflate usercontrol_view and cache their child views in a GroupViewHolder tag;
        // recycled rows reuse that tag.
        if (convertView == null) {
            holder = new GroupViewHolder(this);
            convertView = LayoutInflater.from(context).inflate(R.layout.usercontrol_view, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.groupname_textView);
            holder.countView = (TextView) convertView.findViewById(R.id.number_textView);
            holder.renameButton = (TextView) convertView.findViewById(R.id.rename_button);
            holder.deleteButton = (TextView) convertView.findViewById(R.id.remove_button);
            holder.arrowView = (ImageView) convertView.findViewById(R.id.arrows_group);
            convertView.setTag(holder);
        } else {
            holder = (GroupViewHolder) convertView.getTag();
        }
        // In edit mode the row stops reacting to taps; setOnClickListener in normal mode makes it
        // clickable again.
        if (editMode) {
            convertView.setClickable(false);
        } else {
            convertView.setOnClickListener(new GroupClickListener(this, position));
        }
        // 第一个分组不能重命名或删除
        if (position != 0) {
            if (editMode) {
                // Listeners are rebuilt on every bind, so each one captures the row's current
                // position.
                holder.renameButton.setOnClickListener(new RenameClickListener(this, position));
                holder.deleteButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setOnClickListener(new DeleteClickListener(this, position));
                holder.countView.setVisibility(View.INVISIBLE);
                holder.arrowView.setVisibility(View.INVISIBLE);
                holder.renameButton.setVisibility(View.VISIBLE);
                holder.deleteButton.setVisibility(View.VISIBLE);
            } else {
                holder.renameButton.setVisibility(View.INVISIBLE);
                holder.deleteButton.setVisibility(View.INVISIBLE);
                holder.countView.setVisibility(View.VISIBLE);
                holder.arrowView.setVisibility(View.VISIBLE);
            }
        } else {
            // Row 0 looks the same in edit mode as in normal mode.
            holder.renameButton.setVisibility(View.INVISIBLE);
            holder.deleteButton.setVisibility(View.INVISIBLE);
            holder.countView.setVisibility(View.VISIBLE);
            holder.arrowView.setVisibility(View.VISIBLE);
        }

        holder.nameView.setText(groups.get(position).getGroupName());
        holder.countView.setText(groups.get(position).getNumberOfUser());
        return convertView;
    }

    public void listAdd(UserControlBeen user) {
        groups.add(user);
        notifyDataSetChanged();
    }
}
