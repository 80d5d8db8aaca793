/*
 * Success callback for the channel-list request. It casts the parsed response to VideoBeen and,
 * when the server reports success and the channel data differs from the copy cached under the
 * "VideoChannel" preference, stores the new JSON, hands the data to VideoTabFragment and rebuilds
 * its pager.
 */
package com.elrivia.windflower_doctor.fragment;

import android.widget.Toast;

import com.alibaba.fastjson.JSON;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;

import volley.toolbox.FastJsonListener;

/**
 * 频道分类成功回调监听
 *
 */
class ChannelListListener extends FastJsonListener {
    final VideoTabFragment fragment;

    ChannelListListener(VideoTabFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResponse(Object response) {
        super.onResponse(response);
        VideoBeen vd  = (VideoBeen) response;
        if(vd.success){
            // Comparing with the cached JSON means an unchanged channel list leaves alone the
            // pager that findViews built from the cache; with nothing cached yet, a successful
            // response rebuilds it.
            if(StringUtils.isBlank(AppPreferences.getInstance(fragment.context).getPrefValue("VideoChannel"))||
                    !AppPreferences.getInstance(fragment.context).getPrefValue("VideoChannel").equals(JSON.toJSONString(vd.data)) ){
                AppPreferences.getInstance(fragment.context).putPair("VideoChannel",JSON.toJSON(vd.data).toString());//缓存
                fragment.videoBeen =  vd.data;
                Logger.debug("======vedioBeen======" + fragment.videoBeen.channels.size());
                fragment.setupViewPager();
            }
        }else{
            // On a server-side failure only the server's message is shown, and the cache and pager
            // are left as they were.
            Toast.makeText(fragment.context, vd.message,Toast.LENGTH_SHORT).show();

        }
    }
}
