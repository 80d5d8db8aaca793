/*
 * Feeds a list view with blood pressure readings, one row per entry showing its creation date as
 * yyyy-MM-dd and the reading followed by mmHg. Readings only accumulate, through addItems, which
 * also creates the inflater that getView needs. Each row caches its views in a
 * BloodPressureViewHolder stored as the row's tag.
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
import com.elrivia.windflower_doctor.entity.BloodPressureBeen;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class BloodPressureAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private List<BloodPressureBeen> items;
    private Context context;

    public BloodPressureAdapter(Context context) {
        this.context = context;
        items = new ArrayList<BloodPressureBeen>();
    }

    @SuppressLint("SimpleDateFormat")
    String formatDate(Long time) {
        // A new formatter is built on each call and uses the device's default locale and time
        // zone; time is epoch milliseconds, so 0 gives 1970-01-01 in a UTC zone.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        return sdf.format(new Date(time));
    }

    public void addItems(List<BloodPressureBeen> items) {
        this.items.addAll(items);
        // The inflater is created here and not in the constructor; getCount is zero until the
        // first addItems, so the list view does not call getView before the inflater exists.
        inflater = LayoutInflater.from(context);
        notifyDataSetChanged();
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

        BloodPressureViewHolder holder = null;
        if (convertView == null) {
            holder = new BloodPressureViewHolder(this);
            convertView = inflater.inflate(R.layout.item_display, null);
            holder.timeText = (TextView) convertView.findViewById(R.id.time_text);
            holder.valueText = (TextView) convertView.findViewById(R.id.value_text);
            convertView.setTag(holder);
        } else {
            holder = (BloodPressureViewHolder) convertView.getTag();
        }

        // Long.valueOf turns whatever getCreatedAt returns into epoch milliseconds; if it is a
        // string it must be a plain decimal number, or NumberFormatException is thrown.
        holder.timeText.setText(formatDate(Long.valueOf(items.get(position).getCreatedAt())));
        holder.valueText.setText(items.get(position).getBloodPressure() + "mmHg");
        return convertView;
    }

}
