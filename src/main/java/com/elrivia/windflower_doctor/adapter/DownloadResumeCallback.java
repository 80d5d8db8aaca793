/*
 * Resumes a paused download after the Wi-Fi warning popup returns a true flag. It then clears the
 * selected state of the button captured at click time, so the button matches a running download. A
 * false flag leaves both unchanged.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.listener.StringCallback;

class DownloadResumeCallback implements StringCallback {
    final DownloadButtonClickListener outer;
    final View view;

    DownloadResumeCallback(DownloadButtonClickListener downloadButtonClickListener, View v) {
        outer = downloadButtonClickListener;
        view = v;
    }

    @Override
    public void onError(String error) {

    }

    @Override
    public void onText(String txt) {

    }

    @Override
    public void onFlag(boolean flag) {
        if (flag) {
            outer.adapter.downloadManager.resumeDownload(outer.id);
            view.setSelected(false);
        }
    }
}
