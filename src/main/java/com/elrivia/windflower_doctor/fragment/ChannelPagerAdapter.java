/*
 * Supplies one VideoListFragment page per channel in VideoTabFragment.videoBeen, reading that
 * shared field on each call so it follows the channel data the tab fragment last set.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

class ChannelPagerAdapter extends FragmentPagerAdapter {
    final VideoTabFragment fragment;

    public ChannelPagerAdapter(VideoTabFragment fragment, FragmentManager fragmentManager) {
        super(fragmentManager);
        this.fragment = fragment;
    }

    @Override
    public Fragment getItem(int i) {
        // Each page gets the channel title under "arg" and its id under "channelId";
        // VideoListFragment reads both in findViews and uses the title as its cache key.
        Fragment videoListFragment =  new VideoListFragment();
        Bundle args = new Bundle();
        args.putString("arg", fragment.videoBeen.channels.get(i).title);
        args.putString("channelId",fragment.videoBeen.channels.get(i).id);
        videoListFragment.setArguments(args);
        return videoListFragment;
    }

    //子类重写getCount()方法，包含几个标签返回几
    @Override
    public int getCount() {
        return fragment.videoBeen.channels.size();
    }

    //子类重写该方法，返回对应标题
    @Override
    public CharSequence getPageTitle(int position) {
        // The modulo keeps the index inside the list, e.g. position 5 with 3 channels gives index
        // 2.
        return fragment.videoBeen.channels.get(position % fragment.videoBeen.channels.size()).title;
    }
}
