/*
 * Handles a remark's delete button. It records the clicked position and shows a confirmation popup
 * whose answer goes to a RemarkDeleteCallback.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;

class RemarkDeleteClickListener2 implements View.OnClickListener {

    final SickRemarkAdapter owner;
    final int position;

    RemarkDeleteClickListener2(SickRemarkAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // The view's tag must hold an Integer, which is stored on the adapter. The callback reads
        // this listener's constructor position instead.
        owner.position = (Integer)view.getTag();
        // owner.context must be a BaseActivity, or this cast throws.
        SureCancelPopup dialog = new SureCancelPopup((BaseActivity) owner.context
        , "确定删除当前备注信息？");
        dialog.setCallback(new RemarkDeleteCallback(this));
        dialog.show();
    }
}
