/*
 * Handles a click on one message row. It records the clicked view's tag as the adapter's
 * deletePosition, then asks the adapter to delete the message at the bound position by its _id.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.entity.MessageBeen;

class MessageClickListener implements View.OnClickListener {

    final NotifyListAdapter owner;
    final int position;

    MessageClickListener(NotifyListAdapter owner, int position) {
        this.owner = owner;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        // The tag must hold an Integer, or the cast throws ClassCastException.
        owner.deletePosition = (Integer) v.getTag();
        owner.deleteMessage(owner.messages.get(position)._id);
    }

}
