/*
 * Toggles an advice row's selection when it is tapped, keeping selectedAdvices keyed by row
 * position with the advice id as value. The selection state is read before it is flipped: an
 * unselected row is added, a selected row is removed, and then the view's state flips.
 */
package com.elrivia.windflower_doctor.activity;

import android.view.View;
import android.widget.AdapterView;

import com.elrivia.windflower_doctor.actionBeen.AdviceBeen;
import com.elrivia.windflower_doctor.adapter.AdviceViewHolder;

class MyAdviceItemClickListener implements AdapterView.OnItemClickListener {

    private final MyAdviceActivity activity;

    MyAdviceItemClickListener(final MyAdviceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(final AdapterView<?> parent, final View view, final int position, final long id) {
        AdviceViewHolder holder = (AdviceViewHolder) view.getTag();
        AdviceBeen adviceBeen = (AdviceBeen) activity.adapter.getItem(position);
        if (!holder.selectView.isSelected()) {
            activity.selectedAdvices.put(position, adviceBeen.adviceId);
        } else {
            activity.selectedAdvices.remove(Integer.valueOf(position));
        }
        holder.selectView.setSelected(!holder.selectView.isSelected());
    }
}
