/*
 * Starts a delete from a row click. The view's Integer tag becomes the adapter's deletePosition,
 * which removeItem later uses. The id sent to deleteMessage comes from the position captured when
 * this listener was built.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.entity.MessageBeen;

class DeleteItemClickListener implements View.OnClickListener {

  final MessageListAdapter adapter;
  final int position;

  DeleteItemClickListener(MessageListAdapter adapter, int position) {
    super();
    this.adapter = adapter;

    this.position = position;
  }
  @Override
  public void onClick(View v) {
    int p = ((Integer)v.getTag()).intValue();
      adapter.deletePosition = p;
      adapter.deleteMessage(((MessageBeen) this.adapter.messages.get(this.position))._id);
  }
}
