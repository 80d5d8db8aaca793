/*
 * Acts on the refuse dialog's answer. A true flag calls reviewApplication with 0 and the orderNum
 * of the item at the saved position, looked up when the answer arrives.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;

class MonthlyRefuseConfirmListener implements BooleanCallback {

    private final MonthlyRefuseClickListener click;

    MonthlyRefuseConfirmListener(final MonthlyRefuseClickListener click) {
        this.click = click;
    }

    @Override
    public void onFlag(final boolean left) {
        if (left) {
            click.adapter.activity.reviewApplication(0, click.adapter.items.get(click.position).orderNum);
        }
    }
}
