/*
 * List adapter for the hospital selection screen that shows one level at a time, chosen by the
 * activity's stackDepth. Depths 0 to 2 walk the area tree in selectedHospital, using areaCache to
 * find the chosen province (key 1) and city (key 2). Depth 3 shows hospitals from currentHospital.
 * Click listeners change stackDepth and areaCache and then call notifyDataSetChanged, so these
 * methods read the new level.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

class HospitalListAdapter extends BaseAdapter {
    private final VerifyHospitalSelectActivity activity;

    HospitalListAdapter(VerifyHospitalSelectActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        int count = 0;
        // Until the area tree has loaded, the list is empty at every depth.
        if (this.activity.selectedHospital == null) {
            return 0;
        }
        switch (this.activity.stackDepth) {
            case 0:
                return this.activity.selectedHospital.data.size();
            case 1:
                // Depth 1 lists the cities of the province whose index is stored under key 1.
                return this.activity.selectedHospital.data.get(this.activity.areaCache.get(this.activity.stackDepth)).sonList.size();
            case 2:
                // Depth 2 lists the regions of the city at key 2 inside the province at key 1; for
                // example, {1→3, 2→1} lists data[3].sonList[1].sonList.
                return this.activity.selectedHospital.data.get(this.activity.areaCache.get(this.activity.stackDepth - 1)).sonList.get(this.activity.areaCache.get(this.activity.stackDepth)).sonList.size();
            case 3:
                // Depth 3 stays empty until a hospital search result with data has arrived.
                return this.activity.currentHospital == null || this.activity.currentHospital.data == null ? 0 : this.activity.currentHospital.data.size();
            default:
                // Any depth above 3 shows no rows.
                return count;
        }
    }

    @Override
    public Object getItem(int i) {
        Object been = null;
        if (this.activity.selectedHospital == null) {
            return null;
        }
        switch (this.activity.stackDepth) {
            case 0:
                return this.activity.selectedHospital.data.get(i);
            case 1:
                return this.activity.selectedHospital.data.get(this.activity.areaCache.get(this.activity.stackDepth)).sonList.get(i);
            case 2:
                return this.activity.selectedHospital.data.get(this.activity.areaCache.get(this.activity.stackDepth - 1)).sonList.get(this.activity.areaCache.get(this.activity.stackDepth)).sonList.get(i);
            case 3:
                // Rows exist at this depth only when getCount found currentHospital data, so the
                // lookup goes straight to that list.
                return this.activity.currentHospital.data.get(i);
            default:
                return been;
        }
    }

    @Override
    public long getItemId(int i) {
        // The row position doubles as the item id.
        return (long) i;
    }

    @Override
    public View getView(int i, View v, ViewGroup viewGroup) {
        HospitalViewHolder holder;
        // Recycled rows keep their HospitalViewHolder in the tag, so the TextView is looked up
        // only when a row is first inflated.
        if (v == null) {
            holder = new HospitalViewHolder(this.activity);
            v = LayoutInflater.from(this.activity.context).inflate(R.layout.item_hospital, null);
            holder.cityNameView = (TextView) v.findViewById(R.id.cityName);
            v.setTag(holder);
        } else {
            holder = (HospitalViewHolder) v.getTag();
        }
        // Area levels show cityName and the hospital level shows name; any other depth leaves the
        // recycled text unchanged.
        switch (this.activity.stackDepth) {
            case 0:
                holder.cityNameView.setText(this.activity.selectedHospital.data.get(i).cityName);
                break;
            case 1:
                holder.cityNameView.setText(this.activity.selectedHospital.data.get(this.activity.areaCache.get(Integer.valueOf(this.activity.stackDepth))).sonList.get(i).cityName);
                break;
            case 2:
                holder.cityNameView.setText(this.activity.selectedHospital.data.get(this.activity.areaCache.get(Integer.valueOf(this.activity.stackDepth - 1))).sonList.get(this.activity.areaCache.get(Integer.valueOf(this.activity.stackDepth))).sonList.get(i).cityName);
                break;
            case 3:
                holder.cityNameView.setText(this.activity.currentHospital.data.get(i).name);
                break;
        }
        return v;
    }
}
