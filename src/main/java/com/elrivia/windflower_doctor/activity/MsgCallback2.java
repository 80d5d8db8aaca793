/*
 * Handles the parsed Msg reply of a request made for QuestionOnLineActivity. A successful result
 * does nothing, an unsuccessful one toasts the message from the reply, and a transport failure
 * toasts a fixed network-error text. The parser and class given to the constructor go to the
 * ParsedResponseCallback base, which delivers the ResponseWrapper.
 */
package com.elrivia.windflower_doctor.activity;

import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class MsgCallback2 extends ParsedResponseCallback<Msg> {

	final QuestionOnLineActivity activity;

	MsgCallback2(QuestionOnLineActivity activity, JsonParser parser, Class clazz) {
		super(parser, clazz);
		this.activity = activity;
	}

	@Override
	protected void handleResult(ResponseWrapper<Msg> responseWraper) {
		Msg msg = responseWraper.data;
		if (msg.success) {
		}else{
			Toast.makeText(activity.context, msg.message, Toast.LENGTH_SHORT).show();
		}
	}

	@Override
	protected void handleFailure(HttpException exception, String message) {
		Toast.makeText(activity.context, "网络请求失败", Toast.LENGTH_SHORT).show();
	}

	@Override
	public void onStart() {
		super.onStart();
	}

}
