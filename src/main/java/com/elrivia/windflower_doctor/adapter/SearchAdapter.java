/*
 * Backs a ListView of video search results held in memory: clear empties the list and addVideos
 * appends to it, and each change is followed by a refresh. getView reuses recycled rows through
 * the SearchViewHolder in their tag. It fills the image, title, creation time and a formatted play
 * count. Images use the ImageLoader singleton, with the collection placeholder shown while loading
 * and on failure.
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
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;
import java.util.List;

/**
 * 视频搜索结果adapter
 */

public class SearchAdapter extends BaseAdapter {
    private LayoutInflater inflater;
    private Context context;
    private List<VideoBeen> videos;
    private DisplayImageOptions imageOptions;


    public SearchAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<VideoBeen>();
        // No placeholder is set for an empty image address, only for loading and failure.
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.collection_load)
                .showImageOnFail(R.drawable.collection_load)
                .cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    public void addVideos(List<VideoBeen> list) {
        if (list != null) {
            videos.addAll(list);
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
        // The row id is simply its position.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SearchViewHolder holder;
        // A row is inflated only when ListView offers no recycled view; otherwise the holder
        // stored in its tag supplies the child views.
        if (convertView == null) {
            holder = new SearchViewHolder(this);
            convertView = inflater.inflate(R.layout.item_video_search, null);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.playNum = (TextView) convertView.findViewById(R.id.playNum);
            holder.createdTime = (TextView) convertView.findViewById(R.id.createdTime);
            convertView.setTag(holder);
        } else {
            holder = (SearchViewHolder) convertView.getTag();
        }
        holder.title.setText(videos.get(position).title);
        ImageLoader.getInstance().displayImage(videos.get(position).image, holder.image, imageOptions);
        holder.createdTime.setText(videos.get(position).createdTime);
        // The playNum resource is used as a format pattern with the play count string as its
        // argument; String.format throws if the pattern needs more than that one argument.
        holder.playNum.setText(String.format(context.getResources().getString(R.string.playNum), videos.get(position).playNum));

        return convertView;
    }

}
