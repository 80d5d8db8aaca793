/*
 * Uploads one selected photo in the background as one step of a sequential loop. On success the
 * returned string is added to imagePaths and the first entry of PhotoState.selectedPaths is
 * removed. RemarkHandler is then told to upload the next photo (what 1) or, when none remain, to
 * submit the remark (what 2).
 */
package com.elrivia.windflower_doctor.activity;

import android.os.AsyncTask;
import android.os.Message;
import android.widget.Toast;

import com.elrivia.windflower_doctor.myuser.tools.BitmapHelper;
import com.elrivia.windflower_doctor.photo.PhotoState;

class ImageUploadTask extends AsyncTask {

    final AddSickRemarkActivity activity;

    ImageUploadTask(AddSickRemarkActivity activity) {
        this.activity = activity;
    }
    protected String upload(Object... param) {
        return BitmapHelper.uploadFile("http://img.mobile.example/upload", (String) param[0], activity.context, null);
    }

    protected void onUploadResult(String result) {
        // A null result means the upload gave nothing back: the loop stops here and the path stays
        // at the head of selectedPaths.
        if (result == null) {// 网络请求失败
            Toast.makeText(activity.getApplicationContext(), "网络请求失败", Toast.LENGTH_SHORT).show();
        } else {
            activity.imagePaths.add(result);
            PhotoState.selectedPaths.remove(0);
            Message message = new Message();
            if (PhotoState.selectedPaths.size() > 0) {
                message.what = 1;
            } else {
                message.what = 2;
            }
            activity.handler.sendMessage(message);
        }
        super.onPostExecute(result);
    }
    @Override
    protected Object doInBackground(Object[] arg0) {
        return upload(arg0);
    }
    @Override
    protected void onPostExecute(Object arg1) {
        onUploadResult((String) arg1);
    }
}
