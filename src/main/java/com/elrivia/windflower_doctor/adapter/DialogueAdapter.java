/*
 * Shows dialogue entries as image-only rows, loading each entry's smallImage URL into a
 * SimpleView. The constructor keeps a reference to the caller's list rather than a copy, so the
 * caller's later edits appear once notifyDataSetChanged runs.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.DialogueBeen;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.List;

public class DialogueAdapter extends BaseAdapter {

	private List<DialogueBeen> items;
	DisplayImageOptions imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img).showImageOnFail(R.drawable.loading_img).showImageForEmptyUri(R.drawable.loading_img).cacheInMemory(true).cacheOnDisk(true).bitmapConfig(Bitmap.Config.ARGB_8888).build();
	private Context context;

	public DialogueAdapter(List<DialogueBeen> items, Context context) {
		this.items = items;
		this.context = context;
	}

	@Override
	public int getCount() {
		// A null list counts as zero rows, so the adapter can be built before any data has
		// arrived.
		return items == null ? 0 : items.size();
	}

	@Override
	public Object getItem(int position) {
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		// Every row reports id 0, so ids cannot tell rows apart.
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = View.inflate(context, R.layout.item_adapter_pic, null);
		}
		// No holder is kept, so the image view is looked up on every bind and a recycled row
		// simply gets its URL replaced.
		SimpleView imageView = (SimpleView) convertView.findViewById(R.id.image);
		imageView.setImageUrl(items.get(position).smallImage);
		return convertView;
	}
	
}
