/*
 * Lists inspection records. Each row shows the weekday and month-day of the record's creation
 * time, its title, and a photo that Universal Image Loader fetches in the background with the
 * options built in the constructor. Records only accumulate, through addInspections, while refresh
 * just redraws the current rows. The static roundBitmap helper rounds a bitmap's corners and does
 * not touch adapter state.
 */
package com.elrivia.windflower_doctor.adapter;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.InspectionBeen;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class InspectionAdapter extends BaseAdapter {
	private List<InspectionBeen> inspections;
	private LayoutInflater inflater;
	private Context context;

	private DisplayImageOptions imageOptions;

	public InspectionAdapter(Context context) {
		this.context=context;
		inflater = LayoutInflater.from(context);
		inspections = new ArrayList<InspectionBeen>();

		// loading_img shows while a photo loads and list_default_icon if loading fails; results
		// are cached both in memory and on disk.
		imageOptions = new com.nostra13.universalimageloader.core.DisplayImageOptions.Builder()
		.showImageOnLoading(R.drawable.loading_img)
		.showImageOnFail(R.drawable.list_default_icon)
		.cacheInMemory(true).cacheOnDisk(true)
		.bitmapConfig(Bitmap.Config.ARGB_8888).build();
	}

	/**
	 * Paints an antialiased rounded rectangle the size of the source, then draws the source over
	 * it, producing a new ARGB_8888 bitmap of the same dimensions and leaving srcBitmap unchanged;
	 * with radius 0 the corners stay square.
	 */
	public static Bitmap roundBitmap(Bitmap srcBitmap, int radius) {
		Bitmap output = Bitmap.createBitmap(srcBitmap.getWidth(), srcBitmap.getHeight(), Bitmap.Config.ARGB_8888);
		Canvas canvas = new Canvas(output);

		Paint paint = new Paint();
		Rect rect = new Rect(0, 0, srcBitmap.getWidth(), srcBitmap.getHeight());
		RectF rectf = new RectF(rect);

		paint.setAntiAlias(true);
		canvas.drawRoundRect(rectf, radius, radius, paint);

		// SRC_IN keeps source pixels only where the rounded rectangle already painted, which is
		// why the shape has to be drawn first.
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		canvas.drawBitmap(srcBitmap, null, rect, paint);

		return output;
	}

	@SuppressLint("SimpleDateFormat")
	String formatWeekday(long timestamp) {
		// EEEE gives the full weekday name in the device's default locale and time zone.
		SimpleDateFormat sdf = new SimpleDateFormat("EEEE");
		return sdf.format(new Date(timestamp));
	}

	@SuppressLint("SimpleDateFormat")
	String formatDate(Long timestamp) {
		// Produces a two-digit month and day with 月 and 日 and a trailing space, so 5 March becomes
		// 03月05日 followed by a space.
		SimpleDateFormat sdf = new SimpleDateFormat("MM月dd日 ");
		return sdf.format(new Date(timestamp));
	}

	public void refresh()
	{   
		notifyDataSetChanged(); 
	}

	public void addInspections(List<InspectionBeen> list)
	{
		// addAll throws NullPointerException on a null list, so callers must pass an empty list
		// when there are no records.
		this.inspections.addAll(list);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		
		return inspections.size();
	}

	@Override
	public Object getItem(int position) {
		return inspections.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ItemHolder holder=null;
		if(convertView==null)
		{   
			holder=new ItemHolder();
			convertView=inflater.inflate(R.layout.item_chacklist, null);
			// The holder's field names do not match their views: commitText holds week_text,
			// userText holds date_text and timeText holds title_text.
			holder.commitText=(TextView)convertView.findViewById(R.id.week_text);
			holder.userText=(TextView)convertView.findViewById(R.id.date_text);
			holder.timeText=(TextView)convertView.findViewById(R.id.title_text);
			holder.iconView=(ImageView)convertView.findViewById(R.id.image);

			convertView.setTag(holder);

		}else {
			holder=(ItemHolder)convertView.getTag();
		}

		// 时间
		holder.commitText.setText(formatWeekday(Long.valueOf(inspections.get(position).getCreatedAt())));
		// Both date texts come from the same createdAt value, so that value must be an
		// epoch-millisecond count.
		holder.userText.setText(formatDate(Long.valueOf(inspections.get(position).getCreatedAt())));
		holder.timeText.setText(inspections.get(position).getTitle());
		
		// The photo loads in the background using imageOptions; the row shows the loading image
		// until it arrives and the fallback icon if loading fails.
		com.nostra13.universalimageloader.core.ImageLoader.getInstance().displayImage(inspections.get(position).getPhotos(), holder.iconView,imageOptions);

		return convertView;
	}

}
