/*
 * Backs a ListView of videos in a collection from an in-memory list that can be cleared, appended
 * to or trimmed by index, each change followed by a full refresh. getView reuses recycled rows
 * through the VideoCollectionViewHolder in their tag and fills the title, image and formatted play
 * count. It shows a points label only for a video whose role is "2" and whose point is not "0".
 * Both constructors build the same image options; the second also records a mode and an
 * ItemClickListener, which stay 0 and null with the first.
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
 * 视频集合adapter
 */
public class VideoCollectionAdapter extends BaseAdapter {

    private LayoutInflater inflater;
    private Context context;
    private List<VideoBeen> videos;
    private DisplayImageOptions imageOptions;
    private int mode = 0;
    private ItemClickListener listener = null;

    /**
     * 默认参数构造函数
     *
     * @param context
     */
    public VideoCollectionAdapter(Context context) {
        this.context = context;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<VideoBeen>();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.collection_load)
                .showImageOnFail(R.drawable.collection_load)
                .showImageForEmptyUri(R.drawable.collection_load).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }

    /**
     * 自定义构造函数
     *
     * @param context
     * @param mode
     * @param listener
     */
    public VideoCollectionAdapter(Context context, int mode, ItemClickListener listener) {
        this.context = context;
        this.mode = mode;
        this.listener = listener;
        inflater = LayoutInflater.from(context);
        videos = new ArrayList<VideoBeen>();
        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.collection_load)
                .showImageOnFail(R.drawable.collection_load)
                .showImageForEmptyUri(R.drawable.collection_load).cacheInMemory(true)
                .cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888)
                .build();
    }


    public void clear() {
        videos.clear();
        notifyDataSetChanged();
    }

    public void removeItem(int index) {
        // List.remove throws IndexOutOfBoundsException for an index outside 0 to size-1, and then
        // no refresh happens.
        videos.remove(index);
        notifyDataSetChanged();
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

    /**
     * getItem returns the same element typed as Object; this method gives it as a VideoBeen.
     */
    public VideoBeen getVideo(int position) {
        return videos.get(position);
    }

    @Override
    public int getCount() {
        return videos.size();
    }

    @Override
    public Object getItem(int position) {
        return getVideo(position);
    }

    @Override
    public long getItemId(int position) {
        // The row id is only its position.
        return position;
    }

    @SuppressWarnings("deprecation")
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        VideoCollectionViewHolder holder;
        // Read once for the points check below; the other fields are read from the list again by
        // position, which gives the same element.
        VideoBeen video = videos.get(position);
        if (convertView == null) {
            holder = new VideoCollectionViewHolder(this);
            convertView = inflater.inflate(R.layout.item_video_collection, null);

            holder.itemLeft = convertView.findViewById(R.id.item_left);
            holder.itemRight = convertView.findViewById(R.id.item_right);
            holder.image = (ImageView) convertView.findViewById(R.id.image);
            holder.title = (TextView) convertView.findViewById(R.id.title);
            holder.playNum = (TextView) convertView.findViewById(R.id.playNum);
            holder.scorePay = (TextView) convertView.findViewById(R.id.score_pay);
            convertView.setTag(holder);
        } else {
            holder = (VideoCollectionViewHolder) convertView.getTag();
        }
        holder.title.setText(videos.get(position).title);
        ImageLoader.getInstance().displayImage(videos.get(position).image, holder.image, imageOptions);
        // The play_time resource is a format pattern taking the play count as its one argument.
        holder.playNum.setText(String.format(context.getResources().getString(R.string.play_time), videos.get(position).playNum));
        // Both role and point must be non-null, since equals is called on them. For example, role
        // "2" with point "30" shows the label formatted by video_score with "30", while role "2"
        // with point "0" hides it.
        if (video.role.equals("2") && !video.point.equals("0")) {
            holder.scorePay.setVisibility(View.VISIBLE);
            holder.scorePay.setText(context.getString(R.string.video_score, video.point));
        } else {
            // Hiding the label here matters because rows are recycled: a view last used for a
            // scored video would otherwise keep showing its points.
            holder.scorePay.setVisibility(View.GONE);
        }
        return convertView;
    }
}
