/*
 * When an item is selected, animates that wheel to the chosen position so the tapped item becomes
 * current.
 */
package com.elrivia.windflower_doctor.view.whell.widget.picker;

import com.elrivia.windflower_doctor.view.whell.widget.OnWheelItemSelectedListener;
import com.elrivia.windflower_doctor.view.whell.widget.WheelView;

class ScrollToItemListener implements OnWheelItemSelectedListener {
    final AbstractTimePicker picker;

    ScrollToItemListener(AbstractTimePicker picker) {
        this.picker = picker;
    }

    @Override
    public void onItemSelected(WheelView wheel, int position) {
        wheel.setCurrentItem(position, true);
    }
}
