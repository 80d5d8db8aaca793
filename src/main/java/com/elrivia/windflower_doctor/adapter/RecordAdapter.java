/*
 * Lists records as a date and one of two fixed labels. setRecords replaces the adapter's own list
 * and refreshes the view. getView inflates each row once, keeps its two text views in a
 * RecordViewHolder tag, formats the record's creation time as a day and picks the label from
 * isPurge.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.entity.ShitBeen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordAdapter extends BaseAdapter {

	private Context context;
	private LayoutInflater inflater;
	private List<ShitBeen> records;

	public RecordAdapter(Context context) {
		this.context = context;
		inflater = LayoutInflater.from(context);
		this.records = new ArrayList<ShitBeen>();
	}

	/**
	 * Treats the value as milliseconds since the epoch and formats it as yyyy-MM-dd in the default
	 * time zone, so 0 gives 1970-01-01 in UTC. A null argument throws on unboxing.
	 */
	String formatDate(Long timestamp) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(timestamp);
		return format.format(date);
	}

	/**
	 * The argument must not be null; the old rows are dropped before the new ones are copied in.
	 */
	public void setRecords(List<ShitBeen> records) {
		this.records.clear();
		this.records.addAll(records);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.records.size();
	}

	@Override
	public Object getItem(int position) {
		return records.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder holder;
		if (convertView == null) {
			holder = new RecordViewHolder(this);
			convertView = inflater.inflate(
					com.elrivia.windflower_doctor.R.layout.item_display, null);
			holder.timeView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.time_text);
			holder.valueView = (TextView) convertView
					.findViewById(com.elrivia.windflower_doctor.R.id.value_text);
			convertView.setTag(holder);
		} else {
			holder = (RecordViewHolder) convertView.getTag();
		}
		holder.timeView.setText(formatDate(Long.valueOf(records.get(position).getCreatedAt())));
		if (records.get(position).isPurge()){
			holder.valueView.setText("有");
		}else{
			holder.valueView.setText("无");
		}
		return convertView;
	}
}
