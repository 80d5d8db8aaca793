/*
 * Shows records as rows of a date and a value. The integer passed at construction picks which
 * record field is the value. addRecords appends and clear empties, and each redraws. getView
 * formats createdAt with formatDate and takes the value from recordValue. The list starts empty.
 */
package com.elrivia.windflower_doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.RecordBeen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class RecordAdapter2 extends BaseAdapter {

	private Context context;
	private List<RecordBeen> records;
	private LayoutInflater inflater;
	/**
	 * This is not a layout id, since the row layout is always item_display. It is read only by
	 * recordValue as a record-type code.
	 */
	private int resourceId;

	public RecordAdapter2(Context context, int resource) {
		this.context = context;
		this.resourceId = resource;
		this.inflater = LayoutInflater.from(context);
		this.records = new ArrayList<RecordBeen>();
	}

	@SuppressLint("SimpleDateFormat")
	public String formatDate(Long dateString) {
		SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd");
		Date date = new Date(dateString);
		return format.format(date);
	}

	public void clear() {
		records.clear();
		notifyDataSetChanged();
	}

	public void addRecords(List<RecordBeen> items) {
		// A null list is ignored and no redraw happens.
		if (items != null) {
			records.addAll(items);
			notifyDataSetChanged();
		}
	}

	/**
	 * The value the list's record type shows: 2 temperature, 3 belly, 5 sleep, 6 exercise,
	 * 7 fetal movement, otherwise weight.
	 */
	String recordValue(RecordBeen record) {
		switch (resourceId) {
		case 2: return record.getTemperature();
		case 3: return record.getBellyLength();
		case 5: return record.getSleepTime();
		case 6: return record.getExerciseTime();
		case 7: return record.getFetalMovement();
		// Codes 1 and 4, and any code not listed above, fall through to weight.
		default: return record.getWeight();
		}
	}

	public int getCount() {
		return records.size();
	}

	public Object getItem(int position) {
		return records.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	public View getView(int position, View convertView, ViewGroup parent) {
		RecordViewHolder2 viewHolder;
		if (convertView == null) {
			viewHolder = new RecordViewHolder2();
			// A null parent means the layout's root layout parameters are not applied.
			convertView = inflater.inflate(R.layout.item_display, null);
			viewHolder.timeText = (TextView) convertView.findViewById(R.id.time_text);
			viewHolder.valueText = (TextView) convertView.findViewById(R.id.value_text);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (RecordViewHolder2) convertView.getTag();
		}
		viewHolder.timeText.setText(formatDate(Long.valueOf(records.get(position).getCreatedAt())));
		viewHolder.valueText.setText(recordValue(records.get(position)));
		return convertView;
	}

}
