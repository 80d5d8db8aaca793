/*
 * Shows hospitals as one-line rows holding each entry's name. The adapter owns its list:
 * clearHospitals empties it and addHospitals appends to it, and each of them redraws. Replacing
 * the whole content therefore takes a clear followed by an add.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.HospitalBeen;

import java.util.ArrayList;
import java.util.List;

public class HospitalAdapter extends BaseAdapter{

    private LayoutInflater inflater;
    private List<HospitalBeen> hospitals;
    private Context context;

    public HospitalAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        hospitals = new ArrayList<>();
    }

    public void clearHospitals() {
        hospitals.clear();
        notifyDataSetChanged();
    }

    public void addHospitals(List<HospitalBeen> hospital) {
        // A null or empty batch is ignored and causes no redraw.
        if (hospital != null && !hospital.isEmpty()) {
            hospitals.addAll(hospital);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        // The list is created in the constructor and never reassigned, so this is simply its size,
        // and an empty list gives 0.
        return hospitals != null && hospitals.size() > 0 ? hospitals.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        // Returns null only when the list is empty; a position past the end of a non-empty list
        // still throws IndexOutOfBoundsException.
        return hospitals != null && hospitals.size() > 0 ? hospitals.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        HospitalViewHolder holder = null;
        if (convertView == null) {
            holder = new HospitalViewHolder(this);
            convertView = inflater.inflate(R.layout.item_hospital, null);
            holder.cityName = (TextView) convertView.findViewById(R.id.cityName);
            convertView.setTag(holder);
        } else {
            holder = (HospitalViewHolder) convertView.getTag();
        }
        // The view called cityName shows the hospital's name.
        holder.cityName.setText(hospitals.get(position).getName());
        return convertView;
    }


}
