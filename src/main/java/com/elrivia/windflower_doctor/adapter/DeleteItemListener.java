/*
 * Handles the delete button in the notification list. When the clicked view carries a tag, it
 * shows a toast naming that tag and passes the adapter's current actionType and openView to
 * handleAction. An untagged view does nothing.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.Toast;

class DeleteItemListener implements View.OnClickListener {

    final NotifyListAdapter owner;

    DeleteItemListener(NotifyListAdapter owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        if(v.getTag() != null) {
            Toast.makeText(owner.context, "delete item " + v.getTag().toString(), Toast.LENGTH_SHORT)
                    .show();
            owner.handleAction(owner.actionType, owner.openView);
        }
    }
}
