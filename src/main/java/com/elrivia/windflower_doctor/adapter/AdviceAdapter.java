/*
 * Backs a list of advice rows. setAdvices copies the given items into the adapter's own list and
 * notifies the view. getView inflates a row once, caches its name text and select icon in an
 * AdviceViewHolder stored as the row's tag, and on every bind marks the icon selected and shows
 * the item's advice text.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.actionBeen.AdviceBeen;

import java.util.ArrayList;
import java.util.List;

public class AdviceAdapter extends BaseAdapter {

	LayoutInflater inflater;
	private List<AdviceBeen> advices;
	Context context;

	public AdviceAdapter(Context context) {
		advices = new ArrayList<AdviceBeen>();
		this.context = context;
		inflater = LayoutInflater.from(this.context);
	}

	/**
	 * A null or empty list is ignored, so the rows already shown stay in place; otherwise the
	 * previous items are dropped and the new ones copied in.
	 */
	public void setAdvices(List<AdviceBeen> advices) {
		if (advices != null && advices.size() > 0) {

			this.advices.clear();
			this.advices.addAll(advices);
			this.notifyDataSetChanged();
		}
	}

	@Override
	public int getCount() {
		return this.advices.size();
	}

	@Override
	public Object getItem(int position) {
		return advices.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public boolean hasStableIds() {
		return true;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		AdviceViewHolder viewHolder = null;
		if (convertView == null) {
			viewHolder = new AdviceViewHolder(this);
			convertView = inflater.inflate(
					com.elrivia.windflower_doctor.R.layout.item_advice_layout,
					null);
			viewHolder.nameView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.name);
			viewHolder.selectView = (ImageView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.select);
			convertView.setTag(viewHolder);
			
		} else {
			viewHolder = (AdviceViewHolder) convertView.getTag();
		}
		// Every row's icon is set selected, whatever its item holds.
		viewHolder.selectView.setSelected(true);
		viewHolder.nameView.setText(advices.get(position).adviceContent);
		return convertView;
	}

}
