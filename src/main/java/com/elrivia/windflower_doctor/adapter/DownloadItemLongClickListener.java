/*
 * On a long press, shows a confirmation popup. Its answer goes to DeleteVideoCallback, which uses
 * this listener's video and id.
 */
package com.elrivia.windflower_doctor.adapter;

import android.view.View;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.duedate.SureCancelPopup;
import com.elrivia.windflower_doctor.entity.VideoBeen;

class DownloadItemLongClickListener implements View.OnLongClickListener {
    final VideoBeen video;
    final DownloadCacheAdapter adapter;
    final long id;

    DownloadItemLongClickListener(DownloadCacheAdapter adapter, VideoBeen video, long id) {
        this.adapter = adapter;
        this.video = video;
        this.id = id;
    }

    @Override
    public boolean onLongClick(View v) {
        // The adapter's context must be a BaseActivity, or this cast throws.
        SureCancelPopup sureView = new SureCancelPopup((BaseActivity) adapter.context,
                adapter.context.getResources().getString(R.string.sure_delete_video));
        sureView.setCallback(new DeleteVideoCallback(this));
        sureView.show();
        // Returning true consumes the long press, so the row's click listener does not also fire.
        return true;
    }
}
