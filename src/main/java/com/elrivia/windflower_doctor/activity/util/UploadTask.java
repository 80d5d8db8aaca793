/*
 * Uploads the activity's current photoPath on a background thread and shows the activity's loading
 * dialog meanwhile. Back on the UI thread it dismisses the dialog. It then either stores the
 * returned URL and calls the callback, or shows the returned text as a toast.
 */
package com.elrivia.windflower_doctor.activity.util;

import android.os.AsyncTask;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.BitmapHelper;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

class UploadTask extends AsyncTask<Void, Integer, String>{
              final BasePhotoActivity activity; 
   		UploadTask(BasePhotoActivity activity) {
			this.activity=activity;
		}

		protected   String uploadImage(Void... params){
			// photoPath is read here, when the task runs, not when it was built.
			return BitmapHelper.uploadFile("http://img.upload.example/upload",activity.photoPath,activity, null);
		}
		protected void showResult(String result){
			super.onPostExecute(result);
			activity.loadingDialog9.dismiss();
			Logger.log("=====path====="+result);
			// Only a non-blank reply containing "http" is taken as the uploaded URL; any other
			// reply is shown as it is.
			if (!StringUtils.isBlank(result)&&result.contains("http")) {
				activity.uploadedUrl=result;
				if (activity.resultCallback!=null) {
					activity.resultCallback.onPhotoReady(activity.uploadedUrl);
				}
			}else {
				Toast.makeText(activity, result, Toast.LENGTH_SHORT).show();
			}
		}
		@Override
		protected String doInBackground(Void... arg0) {
			return uploadImage(arg0);
		}
		@Override
		protected void onPostExecute(String result) {
			showResult(result);
		}
		@Override
		protected void onPreExecute() {
			super.onPreExecute();
			activity.loadingDialog9.show();
		}
}
