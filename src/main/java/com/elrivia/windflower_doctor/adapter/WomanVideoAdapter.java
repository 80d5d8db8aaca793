/*
 * Shows videos held in one WomanVideoBean in either of two shapes: a flat list, or listFormat
 * split into trailer items followed by review items. The listMode flag chooses which shape
 * getCount, getVideo, clearData and addData use, and split positions count through all trailers
 * before the reviews. getView instead chooses its layout by whether the flat list has items, using
 * a collection-style row for the flat list and a course-style row with section headers for the
 * split data. refresh swaps in a whole new bean, while the other mutators change the held lists in
 * place.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.WomanVideoBean;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

public class WomanVideoAdapter extends BaseAdapter {

	private WomanVideoBean videoData;
	private DisplayImageOptions imageOptions;
	/**
	 * setListMode only stores this flag without redrawing, so a change takes effect at the next
	 * count, clear, add or notifyDataSetChanged.
	 */
	public Boolean listMode = true;
	private Context context;

	public WomanVideoAdapter(Context context, WomanVideoBean videoData, Boolean listMode) {
		this.videoData = videoData;
		this.listMode = listMode;
		this.context = context;

		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
				.showImageOnLoading(R.drawable.collection_load)
				.showImageOnFail(R.drawable.collection_load)
				.showImageForEmptyUri(R.drawable.collection_load).cacheInMemory(true).cacheOnDisk(true)
				.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/**
	 * In split mode a position spans both lists: with 3 trailers, positions 0 to 2 are trailers
	 * and position 4 is review index 1.
	 */
	public WomanVideoBean getVideo(int position) {
		if (listMode && videoData.list != null) {
			return videoData.list.get(position);
		} else {
			if (position < videoData.listFormat.trailer.size()) {
				return videoData.listFormat.trailer.get(position);
			} else {
				return videoData.listFormat.review.get(position - videoData.listFormat.trailer.size());
			}
		}
	}

	public void clearData() {
		// Split data is cleared only when listFormat and both of its lists exist; otherwise
		// nothing is removed, but a redraw still happens.
		if (listMode && videoData.list != null) {
			videoData.list.clear();
		} else if (videoData.listFormat != null
				&& videoData.listFormat.trailer != null
				&& videoData.listFormat.review != null) {
			videoData.listFormat.trailer.clear();
			videoData.listFormat.review.clear();
		}
		notifyDataSetChanged();
	}

	public void setListMode(Boolean listMode) {
		this.listMode = listMode;
	}

	public void addData(WomanVideoBean data) {
		// data must not be null; in split mode its items are appended to the held listFormat
		// lists, which must already exist.
		if (listMode && data.list != null) {
			videoData.list.addAll(data.list);
		} else if (data.listFormat != null
				&& data.listFormat.trailer != null
				&& data.listFormat.review != null) {
			videoData.listFormat.trailer.addAll(data.listFormat.trailer);
			videoData.listFormat.review.addAll(data.listFormat.review);
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		if (listMode && videoData.list != null) {
			return videoData.list.size();
		} else if (videoData.listFormat != null	&& videoData.listFormat.trailer != null && videoData.listFormat.review != null) {
			// The split count is trailers plus reviews, so 2 trailers and 5 reviews give 7 rows.
			return videoData.listFormat.trailer.size() + videoData.listFormat.review.size();
		}
		return 0;
	}

	@Override
	public Object getItem(int position) {
		return getVideo(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The layout choice depends on whether the flat list has items, not on listMode.
		if (videoData.list!=null&&videoData.list.size()>0) {
			WomanVideoViewHolder holder = null;
			if (convertView == null) {
				holder = new WomanVideoViewHolder(this);
				convertView = View.inflate(context, R.layout.item_video_collection, null);
				holder.playNum = (TextView)convertView.findViewById(R.id.playNum);
				holder.title=(TextView)convertView.findViewById(R.id.title);
				holder.scorePay=(TextView)convertView.findViewById(R.id.score_pay);
				holder.image=(SimpleView) convertView.findViewById(R.id.image);
				convertView.setTag(holder);
			} else {
				holder = (WomanVideoViewHolder) convertView.getTag();
			}
			
			holder.title.setText(videoData.list.get(position).title);
			holder.image.setImageUrl(videoData.list.get(position).image);
			
			// The points label shows only when point is neither empty nor 0; point 20 fills
			// video_score with 20.
			if (TextUtils.isEmpty(videoData.list.get(position).point)||"0".equals(videoData.list.get(position).point)) {
				holder.scorePay.setVisibility(View.GONE);
			}else{
				holder.scorePay.setText(context.getString(R.string.video_score, videoData.list.get(position).point));
				holder.scorePay.setVisibility(View.VISIBLE);
			}
			
			if (!TextUtils.isEmpty(videoData.list.get(position).playNum)) {
				holder.playNum.setText(context.getString(R.string.play_time, videoData.list.get(position).playNum));
			} else {
				// Cleared explicitly so that a recycled row does not keep an earlier item's play
				// count.
				holder.playNum.setText("");
			}
			
		} else {
			WomanVideoViewHolder holder = null;
			// Flat-list rows never set the holder's tag view, so a null tag marks a recycled view
			// from that layout and forces a fresh course-style inflation instead of reusing it.
			if (convertView == null || ((WomanVideoViewHolder) convertView.getTag()).tag == null) {
				holder = new WomanVideoViewHolder(this);
				convertView = View.inflate(context, R.layout.item_video_woman, null);
				holder.image=(SimpleView) convertView.findViewById(R.id.image);
				holder.title=(TextView)convertView.findViewById(R.id.title);
				holder.name=(TextView)convertView.findViewById(R.id.name);
				holder.time=(TextView)convertView.findViewById(R.id.time);
				holder.content=(TextView)convertView.findViewById(R.id.content);
				holder.tag = (TextView)convertView.findViewById(R.id.tag);
				convertView.setTag(holder);
			} else {
				holder = (WomanVideoViewHolder) convertView.getTag();
			}
			
			// A header appears above the first trailer and above the first review. With 2
			// trailers, position 0 shows class_pre and position 2 shows class_old; with no
			// trailers, position 0 equals the trailer count and shows class_old.
			if (position==0 && videoData.listFormat.trailer.size()>0) {
				holder.tag.setVisibility(View.VISIBLE);
				holder.tag.setText(context.getResources().getString(R.string.class_pre));
			}else if (position==videoData.listFormat.trailer.size()) {
				holder.tag.setVisibility(View.VISIBLE);
				holder.tag.setText(context.getResources().getString(R.string.class_old));
			}else{
				holder.tag.setVisibility(View.GONE);
			}
			
			WomanVideoBean bean;
			// Uses the same trailer-then-review split of the index as getVideo.
			if (position<videoData.listFormat.trailer.size()) {
				bean=videoData.listFormat.trailer.get(position);
			}else{
				bean=videoData.listFormat.review.get(position-videoData.listFormat.trailer.size());
			}
			
			
			holder.image.setImageUrl(bean.image);
			holder.title.setText(bean.title);
			holder.name.setText("主讲人: "+bean.speakerName);
			holder.content.setText(bean.courseIntroduction);
			holder.time.setText("活动时间:"+bean.classTime);
			
		}
		return convertView;
	}

	public void refresh(WomanVideoBean videoData)
	{
		// Replaces the held bean instead of merging into it, so clearData and addData no longer
		// touch the lists of the previous bean.
		this.videoData = videoData;  
		notifyDataSetChanged(); 
	}
}
