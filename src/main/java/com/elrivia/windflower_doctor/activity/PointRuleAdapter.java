/*
 * Supplies point rule rows for the integral zone list; each row shows an icon image, a title and
 * content text from one PointRuleBeen. Rows reuse recycled views through a view holder kept in
 * each view's tag.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.PointRuleBeen;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;

import java.util.ArrayList;
import java.util.List;

class PointRuleAdapter extends BaseAdapter {
    final IntegralZoneActivity activity;
    /**
     * Starts as an empty list, so getCount returns 0 before any rules arrive.
     */
    List<PointRuleBeen> rules = new ArrayList();

    PointRuleAdapter(IntegralZoneActivity activity2) {
        this.activity = activity2;
    }

    public void clearRules() {
        // Empties the current list in place; when that list came from setRules, the caller's list
        // is emptied too.
        this.rules.clear();
        notifyDataSetChanged();
    }

    public void setRules(List<PointRuleBeen> rules2) {
        // A null or empty list is ignored, so the old rules stay shown; otherwise the given list
        // is used as it is, without a copy.
        if (rules2 != null && rules2.size() > 0) {
            this.rules = rules2;
            notifyDataSetChanged();
        }
    }

    @Override // android.widget.Adapter
    public int getCount() {
        return this.rules.size();
    }

    @Override // android.widget.Adapter
    public Object getItem(int position) {
        return this.rules.get(position);
    }

    @Override // android.widget.Adapter
    public long getItemId(int position) {
        return position;
    }

    @Override // android.widget.Adapter
    public View getView(int position, View convertView, ViewGroup parent) {
        PointRuleViewHolder holder;
        // A row is inflated only when no recycled view is given. Its holder is stored as the tag,
        // so later calls skip the findViewById lookups.
        if (convertView == null) {
            holder = new PointRuleViewHolder(this);
            convertView = LayoutInflater.from(this.activity.context).inflate(R.layout.adapter_integral_zone, null);
            holder.icon = (SimpleView) convertView.findViewById(R.id.integral_icon);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.content = (TextView) convertView.findViewById(R.id.content);
            convertView.setTag(holder);
        } else {
            holder = (PointRuleViewHolder) convertView.getTag();
        }
        // Every call rebinds all three fields, because a recycled row still holds the values of
        // the rule it last showed.
        holder.icon.setImageUrl(this.rules.get(position).image);
        holder.title.setText(this.rules.get(position).title);
        holder.content.setText(this.rules.get(position).content);
        return convertView;
    }
}
