/*
 * Uploads the current voice recording off the main thread and then broadcasts a send request for
 * it. doInBackground passes the voice file path to QuestionOnLineActivity.uploadFile, and
 * onPostExecute hands the response to onUploaded. onUploaded extracts a URL and, if it contains
 * "http", broadcasts a DialogueBeen with the questionId, the audio URL and the length in whole
 * seconds. A URL that fails this check shows a toast, and a blank response shows nothing.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;
import android.widget.Toast;

import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.util.StringUtils;

class UploadAudioTask extends AsyncTask{

	final QuestionOnLineActivity activity;

	UploadAudioTask(QuestionOnLineActivity activity){
		super();
		this.activity=activity;
	}
	
	protected String uploadAudio(Object...object){
		String result = QuestionOnLineActivity.uploadFile("http://audio.mobile.example/upload",activity.getVoiceFilePath(),activity,null);
		return result;
	}
	
	protected void onUploaded(String result){
		if(!StringUtils.isBlank(result)){
			String url = QuestionOnLineActivity.parseUploadUrl(result);
			if(!StringUtils.isBlank(url)&&url.contains("http")){
				Intent intent = new Intent("com.elrivia.windflower_doctor.service.DialogueService");
				Bundle bundle = new Bundle();
				DialogueBeen been = new DialogueBeen();
				been.questionId=activity.questionId;
				been.audio=url;
				// recordSeconds is truncated, so 4.7 seconds is sent as "4".
				been.size=""+(int)QuestionOnLineActivity.recordSeconds;
				bundle.putSerializable("DialogueBeen", been);
				intent.putExtras(bundle);
				activity.localBroadcastManager.sendBroadcast(intent);
			}else{
				Toast.makeText(activity, "语音上传失败", Toast.LENGTH_SHORT).show();
			}
		}
		super.onPostExecute(result);
	}
	@Override
	protected Object doInBackground(Object[] params) {
		return uploadAudio(params);
	}
	@Override
	protected void onPostExecute(Object result) {
		onUploaded((String)result);
	}
	
}
