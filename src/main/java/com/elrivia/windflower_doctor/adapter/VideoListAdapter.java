/*
 * Shows videos as image rows in a list. Callers fill or empty the list with addVideos and clear,
 * and getView loads each item's image into a recycled row through the shared image loader.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.util.Logger;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

public class VideoListAdapter extends BaseAdapter {
    private Context context;
    private LayoutInflater inflater;
    private List<VideoBeen> videos;
    private DisplayImageOptions imageOptions;

    public VideoListAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        videos = new ArrayList<VideoBeen>();
        // The public_load drawable appears while loading, on failure and for an empty URL, and
        // images are cached in memory and on disk.
        imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.public_load)
                .showImageOnFail(R.drawable.public_load)
                .showImageForEmptyUri(R.drawable.public_load).cacheInMemory(true)
                .cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public void clear() {
        // Both clear and addVideos notify the list, so the rows redraw at once.
        if (videos != null) {
            videos.clear();
            notifyDataSetChanged();
        }
    }

    public void addVideos(List<VideoBeen> videoBeens) {
        // A null list is ignored, and no refresh happens.
        if (videoBeens != null) {
            videos.addAll(videoBeens);
            // 更新
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return videos.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoListViewHolder videoListViewHold;
        // New rows inflate item_video_list and keep their views in a VideoListViewHolder tag;
        // recycled rows take the holder back from the tag.
        if (convertView == null) {
            videoListViewHold = new VideoListViewHolder(this);
            convertView = inflater.inflate(R.layout.item_video_list, null);
            videoListViewHold.title = (TextView) convertView.findViewById(R.id.title);
            videoListViewHold.image = (ImageView) convertView.findViewById(R.id.image_src);
            convertView.setTag(videoListViewHold);
        } else {
            videoListViewHold = (VideoListViewHolder) convertView.getTag();
        }
        // The title is always hidden, but its text is still set, so showing it needs only a
        // visibility change. The image is loaded on every bind, which replaces the picture left
        // from the recycled row's previous item.
        videoListViewHold.title.setVisibility(View.GONE);
        videoListViewHold.title.setText(videos.get(position).title);
        Logger.debug("=====videoBeens.get(position).image=====" + videos.get(position).image);
        // 加载图片
        ImageLoader.getInstance().displayImage(videos.get(position).image, videoListViewHold.image, imageOptions);
        return convertView;
    }




}
