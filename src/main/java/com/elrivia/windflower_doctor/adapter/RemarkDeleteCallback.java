/*
 * Receives the answer from the delete confirmation popup. On a true flag, it asks the owning
 * SickRemarkAdapter to delete the remark at the listener's stored position. Text and error
 * callbacks are ignored.
 */
package com.elrivia.windflower_doctor.adapter;

import com.elrivia.windflower_doctor.listener.StringCallback;

class RemarkDeleteCallback implements StringCallback {

    final RemarkDeleteClickListener2 parent;

    RemarkDeleteCallback(RemarkDeleteClickListener2 parent) {
        this.parent = parent;
    }

    @Override
    public void onText(final String s) {

    }

    @Override
    public void onFlag(boolean flag) {
        if(flag){
            parent.owner.deleteRemark(parent.owner.remarks.get(parent.position).id);
        }
    }

    @Override
    public void onError(final String s) {

    }
}
