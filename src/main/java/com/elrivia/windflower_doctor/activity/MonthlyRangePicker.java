/*
 * Applies a months range picked as "low-high" text. Both parts are recorded on the activity as
 * lastStatus and lastMessage. When low is not greater than high, they become monthlyMin and
 * monthlyMax, the label reads the range, and the account is saved. Otherwise a toast rejects the
 * range and editedUser keeps its old bounds.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Context;
import android.util.Log;
import android.widget.Toast;

import com.elrivia.windflower_doctor.view.whell.widget.picker.AbstractDatePicker;

class MonthlyRangePicker extends AbstractDatePicker {

    private final SeverSetActivity activity;


    public MonthlyRangePicker(SeverSetActivity activity,
                              Context context, int min, int max, int mode) {
        super(context, min, max, mode);
        this.activity = activity;
    }

    @Override
    public void onPicked(String valueStr) {
        Log.e("valueStr=====", "-" + valueStr + "-");
        // Splits on '-': for example, "2-6" gives "2" and "6". Text without a '-' leaves no
        // data[1], so that access throws.
        String[] data = valueStr.split("-");
        // These fields are written before the order check, so a rejected range such as "7-3" still
        // replaces them.
        activity.lastStatus = data[0];
        activity.lastMessage = data[1];

        int lastStatus = Integer.parseInt(activity.lastStatus);
        int lastMessage = Integer.parseInt(activity.lastMessage);
        // Equal bounds pass: "4-4" is stored as minimum 4 and maximum 4.
        if (lastStatus <= lastMessage) {
            activity.editedUser.monthlyMax = activity.lastMessage;
            activity.editedUser.monthlyMin = activity.lastStatus;
            activity.saveAccountInfo();
        }
        if (lastStatus <= lastMessage) {
            activity.monthlyTimeText.setText("最低" + activity.lastStatus + "个月最高" + activity.lastMessage + "个月");
            activity.saveAccountInfo();
        } else {
            Toast.makeText(activity, "最低月数不能超过最高月数", Toast.LENGTH_SHORT).show();
        }
    }
}
