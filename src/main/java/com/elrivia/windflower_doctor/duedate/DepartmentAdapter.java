/*
 * Supplies the list rows for DepartmentPopup. It holds the fetched DepartmentBeen items and
 * inflates or recycles one row per position. It marks the row whose id matches the popup's
 * selectedId and labels each row with department or job text, depending on the popup's type. Items
 * are appended by addItems and dropped by clear, and each of those refreshes the list.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DepartmentBeen;
import com.elrivia.windflower_doctor.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

class DepartmentAdapter extends BaseAdapter {
    final DepartmentPopup panel;
    /**
     * Starts empty and non-null, and getCount and getView read it directly, so an adapter with no
     * data just shows no rows.
     */
    List<DepartmentBeen> items = new ArrayList<DepartmentBeen>();

    DepartmentAdapter(DepartmentPopup departmentPopup) {
        this.panel = departmentPopup;
    }

    public void clear() {
        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    /**
     * Appends rather than replaces, so two calls without a clear between them list the items
     * twice. A null list is ignored and no refresh is sent.
     */
    public void addItems(List<DepartmentBeen> departments) {
        if (departments != null) {
            items.addAll(departments);
            notifyDataSetChanged();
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
        // The position doubles as the row id, so ids follow list order rather than item identity.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // Only a fresh row view is inflated and searched for its children. The holder stored as
        // its tag lets a recycled view skip both steps.
        if (convertView == null) {
            holder = new ViewHolder(panel);
            convertView = LayoutInflater.from(this.panel.activity).inflate(R.layout.item_select_type, null);
            holder.checkIcon = ((ImageView) convertView.findViewById(R.id.select_img));
            holder.typeName = ((TextView) convertView.findViewById(R.id.text_type));
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Hide the icon first, because a recycled row may still show it from another
        // item. It becomes visible only when selectedId is non-blank and equals this item's
        // id.
        holder.checkIcon.setVisibility(View.GONE);
        if (!StringUtils.isBlank(this.panel.selectedId)) {
            if (this.panel.selectedId.equals(this.items.get(position).id)) {
                holder.checkIcon.setVisibility(View.VISIBLE);
                holder.checkIcon.setSelected(true);
            }
        }
        // Type 1 shows department names and any other type shows job names, the same split
        // DepartmentClickListener uses when reporting the choice.
        if (this.panel.type == 1) {
            holder.typeName.setText(this.items.get(position).department);
        } else {
            holder.typeName.setText(this.items.get(position).job);
        }
        return convertView;
    }


}
