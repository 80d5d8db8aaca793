/*
 * Plays a chat voice clip on tap: it finds the saved file for the clip's URL in the xUtils
 * download table, plays it with the adapter's shared AudioPlayer, and hands the voice icon's frame
 * animation to a PlaybackStateListener.
 */
package com.elrivia.windflower_doctor.adapter;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DownloadInfo;
import com.lidroid.xutils.DbUtils;
import com.lidroid.xutils.db.sqlite.Selector;
import com.lidroid.xutils.exception.DbException;

import java.util.List;

class AudioClickListener implements View.OnClickListener {
    final ChatAdapter adapter;
    ImageView imageView;
    String audioUrl;

    AudioClickListener(ChatAdapter adapter, ImageView imageView, String audioUrl) {
        this.adapter = adapter;
        this.imageView = imageView;
        this.audioUrl = audioUrl;
    }

    public void onClick(View v) {
        imageView.setBackgroundResource(R.drawable.paly_anim);
        // The background set on the line above must be an AnimationDrawable, or this cast throws
        // ClassCastException.
        final AnimationDrawable anim = (AnimationDrawable) imageView.getBackground();
        //通过名字获取路径
        DbUtils dbUtils = DbUtils.create(adapter.context);
        List<DownloadInfo> list = null;
        try {
            // The key is the trimmed URL plus ".amr", which matches the URL that ChatAdapter
            // queues for download.
            list = dbUtils.findAll(Selector.from(DownloadInfo.class)
                    .where("downloadUrl", "=", audioUrl.toString()
                            .trim() + ".amr"));
        } catch (DbException e) {
            e.printStackTrace();
        }

        // If the query fails or no download row exists, nothing plays and the animation never
        // starts.
        if (list != null && list.size() > 0) {
            adapter.player.play(list.get(0).getFileSavePath());
            adapter.player.setListener(new PlaybackStateListener(this, anim));
            anim.start();
        }
    }
}
