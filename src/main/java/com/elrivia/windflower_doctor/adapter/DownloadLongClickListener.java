/*
 * Asks for confirmation on long press before deleting a cached download, passing the row's video
 * and id to DeleteConfirmCallback through this listener. Returning true consumes the long press,
 * so no click follows it. The adapter's context must be a BaseActivity, or the cast throws
 * ClassCastException.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;

class DownloadLongClickListener implements View.OnLongClickListener {
    final DownloadCursorAdapter adapter; // 主持者
    final VideoBeen video;
    final long id;

    DownloadLongClickListener(DownloadCursorAdapter adapter, VideoBeen video, long id) {
        this.adapter = adapter;
        this.video = video;
        this.id = id;
    }

    @Override
    public boolean onLongClick(View v) {
        //删除本地缓存前的确认提示
        SureCancelPopup dialog = new SureCancelPopup((BaseActivity) adapter.context, adapter.context.getResources().getString(R.string.sure_delete_video));
        dialog.setCallback(new DeleteConfirmCallback(this));
        dialog.show();
        return true;
    }
}
