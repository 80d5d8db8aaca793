/*
 * Lists the users of a group and switches between a view mode and an edit mode. In view mode, a
 * row click opens the patient history screen through UserClickListener. In edit mode, a row click
 * toggles a checkbox through UserCheckListener, which updates selectedIds, selectedCount and the
 * move button in this adapter, then wires the button to MoveClickListener. That chain shows a
 * dialog listing groups through groupAdapter and starts MoveUserTask. On success, the task removes
 * the flagged users and resets the selection. The listeners and the task read and write these
 * package-visible fields directly, so they all share this state.
 */
package com.elrivia.windflower_doctor.adapter;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.UserControlBeen;
import com.elrivia.windflower_doctor.entity.UserBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

/**
 * @类名 GroupUserAdapter
 * @包名 com.elrivia.windflower_doctor.adapter
 * @描述 显示分组内的人员列表的适配器
 */
public class GroupUserAdapter extends BaseAdapter implements ApiConstants {

	List<UserControlBeen> groups;
	Context context;
	AppPreferences appPreferences;
	/**
	 * Set each time MoveClickListener shows the group dialog, and dismissed by
	 * MoveItemClickListener. It stays null until the move button is first clicked.
	 */
	Dialog dialog;
	GroupAdapter groupAdapter; // 移入多个组中的列表
	Button moveButton;
	private boolean editMode;
    private DisplayImageOptions imageOptions ; // 显示头像所用的ImageView参数
	/**
	 * Kept in step with selectedIds by UserCheckListener. MoveUserTask resets both after a
	 * successful move.
	 */
	int selectedCount = 0; // 记录选中的用户的个数
	List<UserBeen> users;
	/**
	 * Holds the ids sent in a move request. Each user's flag marks the same selection on the data
	 * side, and the task's removal loop reads those flags.
	 */
	List<String> selectedIds; // 将选中的用户的ID保存到List集合中

	public GroupUserAdapter(Context context, List<UserControlBeen> groups,
			Button moveButton) {
		imageOptions = new DisplayImageOptions.Builder() // 初始化显示圆角Imageview的配置
				.showImageOnLoading(R.drawable.loading_img)
				.showImageOnFail(
						R.drawable.list_default_icon)
				.showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
		appPreferences = AppPreferences.getInstance(context);
		this.moveButton = moveButton;
		this.context = context;
		this.groups = groups;
		this.groupAdapter = new GroupAdapter(groups, context);
		this.selectedIds = new ArrayList<String>();
		// Users start empty. addUsers and appendUsers both append and redraw in the same way.
		users = new ArrayList<UserBeen>();
	}

	public UserBeen getUser(int position) {
		return users.get(position);
	}

	public void addUsers(List<UserBeen> items) {
		this.users.addAll(items);
		notifyDataSetChanged();
	}

	public void setEditMode(boolean editMode) {
		this.editMode = editMode;
		notifyDataSetChanged();
	}

	public boolean isEditMode() {
		return editMode;
	}

	/**
	 * Unlike the other mutators, this does not call notifyDataSetChanged. The list redraws only
	 * when a later add, remove or mode change notifies.
	 */
	public void clear() {
		users.clear();
	}

	/**
	 * Notifies on every call, so MoveUserTask's loop redraws once for each removed user.
	 */
	public void removeUser(int position) {
		users.remove(position);
		notifyDataSetChanged();
	}

	public void appendUsers(List<UserBeen> users) {
		this.users.addAll(users);
		notifyDataSetChanged();
	}

	public List<UserBeen> getUsers() {
		return users;
	}

	public int getCount() {
		return users.size();
	}

	public Object getItem(int position) {
		return users.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		GroupUserViewHolder viewHolder;
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(
					R.layout.groupuser_itme, null);
			viewHolder = new GroupUserViewHolder(this);
			viewHolder.avatar = (RoundedImageView) convertView
					.findViewById(R.id.img_imageView);
			viewHolder.ageText = (TextView) convertView
					.findViewById(R.id.age_textView);
			viewHolder.nickText = (TextView) convertView
					.findViewById(R.id.nick_textView);
			viewHolder.pregnancyText = (TextView) convertView
					.findViewById(R.id.pregnancy_textView);
			viewHolder.checkBox = (CheckBox) convertView
					.findViewById(R.id.list_checkbox);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (GroupUserViewHolder) convertView.getTag();
		}
		// 显示头像
		SystemApplication.getInstance().imageLoader.displayImage(
				users.get(position).getImgUrl(), viewHolder.avatar, imageOptions);
		// The checkbox state comes from the user's flag, not from the recycled view, so a reused
		// row shows its own user's selection.
		viewHolder.checkBox.setChecked(users.get(position).isFlag());
		viewHolder.ageText.setText(users.get(position).getAge());
		viewHolder.nickText.setText(users.get(position).getNick());
		viewHolder.pregnancyText.setText(users.get(position).getPrePeriod());
		// 若为编辑模式，则将多选框显示出来并添加选择响应事件；若为查看模式则将多选框隐藏并添加患者信息显示activity的跳转
		if (editMode) {
			viewHolder.checkBox.setVisibility(View.VISIBLE);
			// Every bind sets the shared move button's visibility, so the button follows editMode
			// only once some row binds. With no users, nothing binds and the button keeps its old
			// visibility.
			moveButton.setVisibility(View.VISIBLE);
			// A new listener is made on each bind. It captures this row's checkbox and its current
			// position, replacing the recycled row's old listener.
			convertView.setOnClickListener(new UserCheckListener(this, viewHolder.checkBox, position));
		} else {
			// INVISIBLE keeps the checkbox's space, so the row layout does not shift between
			// modes.
			viewHolder.checkBox.setVisibility(View.INVISIBLE);
			moveButton.setVisibility(View.GONE);
			convertView.setOnClickListener(new UserClickListener(this,position));
		}
		return convertView;
	}

}
