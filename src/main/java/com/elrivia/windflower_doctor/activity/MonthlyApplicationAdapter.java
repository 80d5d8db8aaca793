/*
 * List adapter for monthly applications held in items, which the owning screen fills through
 * clearItems and addItems; both notify the list so it redraws. Each row shows the applicant's
 * picture and name, a text built from two format strings, and a return time computed from the
 * current time plus restOfTime. The agree and refuse buttons get new listeners carrying the row
 * position, so the confirm step can find the application and its orderNum.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.MonthlyApplication;
import com.elrivia.windflower_doctor.view.RoundedImageView;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

class MonthlyApplicationAdapter extends BaseAdapter {

    final MothlyUserListActivity activity;
    /**
     * Package-visible so the confirm listeners can read an application by position; starts as an
     * empty list.
     */
    List<MonthlyApplication> items = new ArrayList<>();

    MonthlyApplicationAdapter(final MothlyUserListActivity activity) {
        this.activity = activity;
    }

    public void clearItems() {
        if (items != null) {
            items.clear();
        }
        notifyDataSetChanged();
    }

    public void addItems(final List<MonthlyApplication> data) {
        // A null list adds nothing, but the list is still notified.
        if (data != null) {
            items.addAll(data);
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(final int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(final int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        MonthlyApplicationViewHolder viewHolder;
        // Rows are recycled: only a new row is inflated and has its views looked up, and a reused
        // row gets its holder back from the tag.
        if (convertView == null) {
            viewHolder = new MonthlyApplicationViewHolder(this);

            convertView = LayoutInflater.from(activity.context).inflate(R.layout.item_mothly_application, null);
            viewHolder.userIcon = (RoundedImageView) convertView.findViewById(R.id.user_icon);
            viewHolder.content = (TextView) convertView.findViewById(R.id.content_tv);
            viewHolder.userName = (TextView) convertView.findViewById(R.id.user_name_tv);
            viewHolder.refused = (TextView) convertView.findViewById(R.id.refused_tv);
            viewHolder.sure = (TextView) convertView.findViewById(R.id.sure_tv);
            viewHolder.getBackTime = (TextView) convertView.findViewById(R.id.get_back_time_tv);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (MonthlyApplicationViewHolder) convertView.getTag();
        }
        SystemApplication.getInstance().imageLoader.displayImage(items.get(position).imgUrl, viewHolder.userIcon);
        viewHolder.userName.setText(items.get(position).nick);
        viewHolder.content.setText(String.format(activity.context.getResources().getString(R.string.someone_somenum),
                items.get(position).nick) + String.format(activity.context.getResources().getString(R.string.monthly_num), items
                .get(position).MonthlyNum));

        // The return time is the current time plus restOfTime seconds converted to milliseconds.
        // For example, restOfTime "3600" at 10:00 shows 11:00 on the same day in yyyy-MM-dd HH:mm
        // form. A non-numeric restOfTime makes Long.parseLong throw NumberFormatException.
        Date date = new Date();
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm");
        // restOfTime is in seconds
        viewHolder.getBackTime.setText(simpleDateFormat.format(date.getTime() + Long.parseLong(items.get(position).restOfTime)* Long.parseLong("1000")));
        // Listeners are replaced on each bind, so a recycled row's buttons use its current
        // position and not the position the row first showed.
        viewHolder.refused.setOnClickListener(new MonthlyRefuseClickListener(this, position));
        viewHolder.sure.setOnClickListener(new MonthlyAgreeClickListener(this, position));
        return convertView;
    }
}
