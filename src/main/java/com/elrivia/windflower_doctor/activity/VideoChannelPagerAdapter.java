/*
 * Pager adapter that builds one VideoListFragment per channel in the activity's videoData, passing
 * the channel title as arg and the channel id as channelId. The page count and titles come from
 * the same channel list, so videoData must be loaded before the pager uses this adapter.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import com.elrivia.windflower_doctor.fragment.VideoListFragment;

class VideoChannelPagerAdapter extends FragmentPagerAdapter {
    private final VideoActivity activity;

    public VideoChannelPagerAdapter(VideoActivity activity, FragmentManager fm) {
        super(fm);
        this.activity = activity;
    }

    @Override
    public Fragment getItem(int position) {
        Fragment fragment = new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("arg", this.activity.videoData.channels.get(position).title);
        args.putString("channelId", this.activity.videoData.channels.get(position).id);
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public int getCount() {
        return this.activity.videoData.channels.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the list; for example, with five channels, position 7
        // shows channel 2's title.
        return this.activity.videoData.channels.get(position % this.activity.videoData.channels.size()).title;
    }
}
