/*
 * Handles the reply to QuestionListAdapter.checkAllowed. The adapter's loading dialog is shown
 * when the request starts and dismissed on both success and failure. When the parsed reply reports
 * success, it opens QuestionOnLineActivity with the same extras the direct tap path uses, taken
 * from the adapter fields that the last tapped row filled in.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Intent;
import android.os.Bundle;

import com.elrivia.windflower_doctor.actionBeen.QuestionAction;
import com.elrivia.windflower_doctor.activity.QuestionOnLineActivity;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class QuestionRequestCallback extends ParsedResponseCallback<QuestionAction> {

	final QuestionListAdapter adapter;

	QuestionRequestCallback(QuestionListAdapter adapter, JsonParser parser,
			Class responseClassType) {
		super(parser, responseClassType);
		this.adapter = adapter;
	}

	@Override
	protected void handleResult(ResponseWrapper<QuestionAction> response) {
		adapter.loadingDialog.dismiss();
		// An unsuccessful reply only closes the dialog and opens nothing.
		if (response.data.success) {
			Intent intent;
			Bundle data;
			intent = new Intent(adapter.context, QuestionOnLineActivity.class);
			data = new Bundle();
			data.putInt("replyStatus", adapter.replyStatus);
			data.putString("questionId", adapter.questionId);
			data.putString("userId", adapter.userId);
			data.putString("paytype", adapter.payType);
			data.putString("name", adapter.patientName);
			intent.putExtras(data);
			adapter.context.startActivity(intent);
		}

	}

	@Override
	protected void handleFailure(HttpException error, String msg) {
		adapter.loadingDialog.dismiss();
	}

	@Override
	public void onStart() {
		// The dialog is shown before the base class's start handling runs.
		adapter.loadingDialog.show();
		super.onStart();
	}

}
