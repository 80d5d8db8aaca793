/*
 * Feeds the bank names held in BankNameActivity.bankNames to a list view, one row per name, using
 * the item_bank layout. Rows are recycled: a new row is inflated only when the list supplies no
 * old view, and its TextView is cached in a holder kept in the view's tag.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

class BankNameAdapter extends BaseAdapter {

    final BankNameActivity activity;

    BankNameAdapter(BankNameActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getCount() {
        // The count is read from the activity's list on every call, so changing bankNames and
        // notifying the adapter is enough to refresh the rows.
        return activity.bankNames.size();
    }

    @Override
    public Object getItem(int position) {
        // No row object is exposed, so click handlers must look the name up in bankNames by
        // position instead of calling getItem.
        return null;
    }

    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        BankNameViewHolder holder = null;

        if (convertView == null) {
            holder = new BankNameViewHolder(activity);
            convertView = View.inflate(activity, R.layout.item_bank, null);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_bankName);
            convertView.setTag(holder);
        } else {
            // A recycled view already carries its holder in its tag, so findViewById is skipped
            // for reused rows.
            holder = (BankNameViewHolder) convertView.getTag();
        }

        holder.nameView.setText(activity.bankNames.get(position));
        return convertView;
    }

}
