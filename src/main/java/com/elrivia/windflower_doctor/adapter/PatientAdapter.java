/*
 * Lists patient records (SickerBean), each row showing avatar, age, name and role. Pages of
 * records are appended with addSickers and emptied with clear, and each call refreshes the list.
 * getView recycles rows through a DoctorViewHolder kept in the view's tag. It loads avatars with
 * the application's shared image loader and attaches a fresh click handler to each row.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.SickerBean;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.RoundedImageView;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class PatientAdapter extends BaseAdapter {

	Context context;
	List<SickerBean> sickers;
	private BitmapDisplayConfig displayConfig;
	private DisplayImageOptions imageOptions;
	public PatientAdapter(Context context) {
		super();
		this.context = context;
		// Placeholders: loading_img while an avatar loads, and list_default_icon on failure or an
		// empty URL. Loaded bitmaps are cached both in memory and on disk.
		imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img).showImageOnFail(R.drawable.list_default_icon).showImageForEmptyUri
				(R.drawable.list_default_icon).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
		displayConfig = new BitmapDisplayConfig();
		Drawable dra1 = context.getResources().getDrawable(R.drawable.loading_img);
        Drawable dra2 = context.getResources().getDrawable(R.drawable.list_default_icon);
		displayConfig.setLoadingDrawable(dra1);
		displayConfig.setLoadFailedDrawable(dra2);
		// The list starts empty, so getCount returns 0 before any data arrives.
		this.sickers = new ArrayList<SickerBean>();
	}

	public void clear(){
		if(this.sickers != null){
			this.sickers.clear();;
			notifyDataSetChanged();
		}
	}

	public void addSickers(List<SickerBean> sickers) {
		// A null page is ignored and triggers no refresh.
		if(sickers != null){
			this.sickers.addAll(sickers);
			notifyDataSetChanged();
		}
	}

	public int getCount() {
		return sickers.size();
	}

	public Object getItem(int item) {
		return sickers.get(item);
	}

	public long getItemId(int id) {
		// The position doubles as the row id.
		return id;
	}

	public View getView(final int position, View convertView, ViewGroup parent) {

		DoctorViewHolder holder;
		if (convertView == null) {
			holder = new DoctorViewHolder(this);
			convertView = View.inflate(context, R.layout.item_sick_binding, null);

			holder.avatar = (RoundedImageView) convertView.findViewById(R.id.img_imageView);
			holder.subtitle = (TextView) convertView.findViewById(R.id.age_textView);
			holder.title = (TextView) convertView.findViewById(R.id.nick_textView);
			holder.count = (TextView) convertView.findViewById(R.id.pregnancy_textView);
			// The holder is stored in the tag, so a recycled row skips the findViewById lookups.
			convertView.setTag(holder);
		} else {
			holder = (DoctorViewHolder) convertView.getTag();
		}
		if(sickers!= null){
			SystemApplication.getInstance().imageLoader.displayImage(sickers.get(position).imgUrl, holder.avatar, imageOptions);
		    // Age gets the suffix 岁 (years); for example, 32 is shown as "32岁".
		    holder.subtitle.setText(sickers.get(position).age+"岁");
			// prefer the real name, fall back to the nickname
			if(!StringUtils.isBlank(sickers.get(position).trueName)) {
				// When trueName and nick are both blank the title is cleared, so a reused row does
				// not keep the title it showed before.
				holder.title.setText(sickers.get(position).trueName);
			}else if(!StringUtils.isBlank(sickers.get(position).nick)){
				holder.title.setText(sickers.get(position).nick);
			}else{
				holder.title.setText("");
			}
			holder.count.setText(sickers.get(position).userRole);
		}
		// A new HistoryClickListener2 replaces the old one on every bind, so a recycled row's
		// listener always carries its current position.
		convertView.setOnClickListener(new HistoryClickListener2(this,position));
		return convertView;
	}
}
