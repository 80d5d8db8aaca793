/*
 * Click handler for MessageListAdapter rows: a view that has a tag shows a toast with that tag. It
 * then calls handleAction with the adapter's actionType and open view, which closes that view when
 * the action is 1.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;
import android.widget.Toast;

class DeleteClickListener2 implements android.view.View.OnClickListener {
  final MessageListAdapter adapter;

  DeleteClickListener2(MessageListAdapter this$0) {
    super();
    adapter = this$0;

  }

  public void onClick(View v) {
    if (v.getTag() != null) {
      Toast.makeText(adapter.context, "delete item "+v.getTag().toString(), Toast.LENGTH_SHORT).show();
      adapter.handleAction(adapter.actionType, adapter.openView);
    }
  }
}
