/*
 * Backs a ListView of suggested videos from an in-memory list that changes only through addVideos.
 * getView reuses a recycled row when one is offered, finding its views through the
 * MaybeLikeViewHolder stored in the tag. It then fills the image, title and play count for the
 * position. Images load through the application-wide loader, with the large placeholder shown
 * while loading, on failure and for an empty address.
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
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class MaybeLikeAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<VideoBeen> videos;
    private DisplayImageOptions imageOptions;


    public MaybeLikeAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<VideoBeen>();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_img_load)
                .showImageOnFail(R.drawable.big_img_load)
                .showImageForEmptyUri(R.drawable.big_img_load).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * 添加数据源
     *
     * @param list
     */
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

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        MaybeLikeViewHolder holder;
        // A row is inflated only when no recycled view is offered; on reuse, the holder in the tag
        // saves repeated findViewById calls.
        if (convertView == null) {
            holder = new MaybeLikeViewHolder(this);
            // Inflated without a parent, so the root's layout parameters are not taken from the
            // list.
            convertView = inflater.inflate(R.layout.item_maybe_you_like, null);
            holder.image = (ImageView) convertView.findViewById(R.id.video_img);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.playNum = (TextView) convertView.findViewById(R.id.play_num);
            convertView.setTag(holder);
        } else {
            holder = (MaybeLikeViewHolder) convertView.getTag();
        }

        SystemApplication.getInstance().imageLoader.displayImage(videos.get(position).image, holder.image, imageOptions);
        // A blank title or play count shows an empty string, so a reused row never keeps the
        // previous item's text.
        holder.title.setText(StringUtils.isBlank(videos.get(position).title) ? "" : videos.get(position).title);
        holder.playNum.setText(StringUtils.isBlank(videos.get(position).playNum) ? "" : videos.get(position).playNum);

        return convertView;
    }
}
