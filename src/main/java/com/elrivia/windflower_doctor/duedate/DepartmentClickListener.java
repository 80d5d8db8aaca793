/*
 * Handles a tap on a DepartmentPopup row. It stores the item's id as the popup's selection,
 * reports the id and then the visible label to the popup's listener, and closes the window.
 */
package com.elrivia.windflower_doctor.duedate;

import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.entity.DepartmentBeen;

class DepartmentClickListener implements AdapterView.OnItemClickListener {
    final DepartmentPopup panel;

    DepartmentClickListener(DepartmentPopup departmentPopup) {
        this.panel = departmentPopup;
    }

    @Override
    public void onItemClick(AdapterView<?> paramAdapterView, View paramView, int paramInt, long paramLong) {
        paramView.setSelected(true);
        ViewHolder localViewHolder = (ViewHolder) paramView.getTag();
        // The item comes from the adapter by the tapped position, so the position must still match
        // the adapter's current items.
        DepartmentBeen room = (DepartmentBeen) this.panel.adapter.getItem(paramInt);
        this.panel.selectedId = room.id;
        // The id goes out through onError and the text through onText, in that order, so one tap
        // delivers both values to the same listener.
        this.panel.listener.onError(this.panel.selectedId);
        if (this.panel.type == 1) {
            this.panel.listener.onText(room.department);
        } else {
            this.panel.listener.onText(room.job);
        }
        this.panel.popupWindow.dismiss();
    }
}
