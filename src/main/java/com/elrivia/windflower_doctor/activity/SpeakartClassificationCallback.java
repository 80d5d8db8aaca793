/*
 * Handles the reply that lists Speakart classifications for QuestionOnLineActivity. On success
 * with a non-empty list it stores the list on the activity and starts WordsTechniqueActivity for a
 * result, passing the whole result as the responseInfo extra. A null or empty list, a failed
 * result and a network failure each end in a toast.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.SpeakartClassification;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
import com.elrivia.windflower_doctor.response.ResponseWrapper;
import com.lidroid.xutils.exception.HttpException;

class SpeakartClassificationCallback extends
		ParsedResponseCallback<SpeakartClassification> {

	final QuestionOnLineActivity activity;

	SpeakartClassificationCallback(QuestionOnLineActivity activity,
			JsonParser parser, Class clazz) {
		super(parser, clazz);
		this.activity = activity;
	}

	@Override
	protected void handleResult(
			ResponseWrapper<SpeakartClassification> responseWraper) {
		SpeakartClassification result = responseWraper.data;
		if (result.success) {
			if (result.data != null && result.data.size() > 0) {
				activity.classifications = result.data;
				Intent intet = new Intent(activity.context,
						WordsTechniqueActivity.class);
				intet.putExtra("responseInfo", result);
				// Request code 4 identifies this launch when the activity receives the result;
				// putExtra needs the result object to be Serializable or Parcelable.
				activity.startActivityForResult(intet, 4);
			} else {
				Toast.makeText(activity.context, "您当前还没有话术,请到网页端诊室添加话术", Toast.LENGTH_SHORT).show();
			}
		} else {
			Toast.makeText(activity.context, result.message, Toast.LENGTH_SHORT).show();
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
