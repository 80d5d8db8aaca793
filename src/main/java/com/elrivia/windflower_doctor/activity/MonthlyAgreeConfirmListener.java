/*
 * Acts on the agree dialog's answer. A true flag calls reviewApplication with 1 and the orderNum
 * of the item at the stored position, looked up when the answer arrives; false does nothing.
 */
package com.elrivia.windflower_doctor.activity;

import com.elrivia.windflower_doctor.duedate.BooleanCallback;

class MonthlyAgreeConfirmListener implements BooleanCallback {

    private final MonthlyAgreeClickListener click;

    MonthlyAgreeConfirmListener(final MonthlyAgreeClickListener click) {
        this.click = click;
    }

    @Override
    public void onFlag(final boolean left) {
        if (left) {
            click.adapter.activity.reviewApplication(1, click.adapter.items.get(click.position).orderNum);
        }
    }
}
