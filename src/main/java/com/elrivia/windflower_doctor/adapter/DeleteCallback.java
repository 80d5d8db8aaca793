/*
 * Handles the result of the delete request sent by MessageListAdapter. The adapter's loading
 * dialog is shown when the request starts and dismissed on every outcome. A parsed result flagged
 * as successful removes the row at the adapter's deletePosition. A server rejection shows the
 * returned message in a toast, and a network failure shows a fixed toast.
 */
package com.elrivia.windflower_doctor.adapter;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class DeleteCallback extends ParsedResponseCallback<Msg> {

  final MessageListAdapter adapter;

  DeleteCallback(MessageListAdapter adapter, JsonParser jsonParser, Class clazz) {
    super(jsonParser, clazz);
    this.adapter = adapter;
  }
  @Override
  protected void handleResult(ResponseWrapper<Msg> rw) {
      adapter.loadingDialog.dismiss();
      if (rw.data.success) {
          // removeItem uses whatever deletePosition holds when the response arrives, so it must be
          // set before the request is sent.
          adapter.removeItem();
      } else {
        Toast.makeText(adapter.context, rw.data.message, Toast.LENGTH_SHORT).show();
      }
  }

  @Override
  protected void handleFailure(HttpException e, String msg) {
    adapter.loadingDialog.dismiss();
    Toast.makeText(adapter.context, "网络请求失败", Toast.LENGTH_SHORT).show();
  }

  @Override
  public void onStart() {
    adapter.loadingDialog.show();
    super.onStart();
  }

}
