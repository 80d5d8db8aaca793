/*
 * Handles DownloadManager completion broadcasts by finding the stored VideoBeen whose downLoadId
 * equals the finished download's id and setting its status to 8. Notification-click broadcasts are
 * accepted but do nothing.
 */
package com.elrivia.windflower_doctor.receiver;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.util.Logger;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

public class DownLoadCompletReceiver extends BroadcastReceiver{

	@Override
	public void onReceive(Context context, Intent intent) {
		Logger.log("======DownLoadCompletReceiver=======");
		String action = intent.getAction();
		if (action.equals(DownloadManager.ACTION_DOWNLOAD_COMPLETE)) {
			Logger.log("======DownLoadCompletReceiver===="+"ACTION_DOWNLOAD_COMPLETE===");
			// If the extra is missing the id is -1, which then matches only a row stored with
			// downLoadId -1.
			long downloadApkId = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);  
			  
		    DbUtils dbUtils = DbUtils.create(context);
			List<VideoBeen> videos = null;
			try {
				videos = dbUtils.findAll(Selector.from(VideoBeen.class).where("downLoadId","=",downloadApkId));
			} catch (DbException e) {
				// A failed query leaves videos null, so the update below is skipped.
				e.printStackTrace();
			}
			if(videos!=null&&videos.size()>0){
				// Only the first matching row is changed; further rows with the same download id
				// keep their status.
				videos.get(0).status = 8;
				try {
					dbUtils.update(videos.get(0));
				} catch (DbException e) {
					e.printStackTrace();
				}
			}
		}else if(action.equals(DownloadManager.ACTION_NOTIFICATION_CLICKED)){
		}
	}

}
