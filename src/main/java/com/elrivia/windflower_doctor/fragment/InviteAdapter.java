/*
 * Fills InviteDoctorFragment's doctor list with a fixed number of rows, each showing the same
 * hard-coded name, date and status text; rows are recycled through a ViewHolder kept in each row's
 * tag.
 */
package com.elrivia.windflower_doctor.fragment;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

class InviteAdapter extends BaseAdapter {

    final InviteDoctorFragment fragment;

    InviteAdapter(InviteDoctorFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getCount() {
        // Always five rows, while getItem and getItemId return no data.
        return 5;
    }

    @Override
    public Object getItem(int position) {
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder=null;
        // A new row is inflated and its holder stored as the tag; a recycled row hands that holder
        // back, so every recycled view must come from this method.
        if(convertView==null){
            holder=new ViewHolder(fragment);
            convertView=View.inflate(fragment.getActivity(), R.layout.item_doctor, null);
            holder.nameView=(TextView)convertView.findViewById(R.id.tv_doctorName);
            holder.timeView=(TextView)convertView.findViewById(R.id.tv_registTime);
            holder.statusView=(TextView)convertView.findViewById(R.id.tv_status);
            convertView.setTag(holder);
        }
        else {
            holder= (ViewHolder) convertView.getTag();
        }
        // Every position gets identical text, whatever its index.
        holder.nameView.setText("李华");
        holder.timeView.setText("2016-1-13");
        holder.statusView.setText("认证失败");

        return convertView;
    }
}
