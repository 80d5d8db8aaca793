/*
 * Lists QuestionBeen names in popup list rows, giving the row at selectedPosition the selector
 * background and clearing it on every other row. Data changes through setItems, appendItems and
 * clearItems; only the last two redraw the list.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.QuestionBeen;

import java.util.ArrayList;
import java.util.List;

public class QuestionAdapter2 extends BaseAdapter {

	private LayoutInflater inflater;

	private List<QuestionBeen> items;

	private Context context;

	/**
	 * This starts at 0, so the first row shows as selected until setSelectedPosition is called.
	 * Setting it does not redraw, so the change appears on the next notify or rebind.
	 */
	private int selectedPosition;

	public QuestionAdapter2(Context context) {
		this.context = context;
		this.inflater = LayoutInflater.from(context);
		items = new ArrayList<QuestionBeen>();
	}

	public void clearItems() {
		// items can be null after setItems(null), hence the check.
		if (items != null) {
			items.clear();
		}
		notifyDataSetChanged();
	}

	public void setSelectedPosition(int selectedPosition) {
		this.selectedPosition = selectedPosition;
	}

	/**
	 * Stores the caller's list itself, so later calls to appendItems and clearItems modify that
	 * list.
	 */
	public void setItems(List<QuestionBeen> items) {
		this.items = items;
	}

	public void appendItems(List<QuestionBeen> data) {
		if (data != null) {
			items.addAll(data);
			this.notifyDataSetChanged();
		}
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
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		QuestionViewHolder item = null;
		if (convertView == null) {
			item = new QuestionViewHolder(this);
			convertView = inflater.inflate(R.layout.list_item_popupwindow, parent, false);
			item.nameView = (TextView) convertView.findViewById(R.id.tv_list_item);
			convertView.setTag(item);
		} else {
			item = (QuestionViewHolder) convertView.getTag();
		}

		item.nameView.setText(items.get(position).name);
		((LinearLayout) convertView).setBackgroundResource(R.drawable.selector);

		// Rows are recycled, so the background is set on every bind; resource 0 removes it.
		if (selectedPosition == position) {
			((LinearLayout) convertView).setBackgroundResource(R.drawable.selector);
		} else {
			((LinearLayout) convertView).setBackgroundResource(0);
		}
		return convertView;
	}

}
