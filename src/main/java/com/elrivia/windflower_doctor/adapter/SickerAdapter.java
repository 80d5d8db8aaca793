/*
 * Lists patients with an avatar, age, name and role, and opens a patient's history screen on tap.
 * Items start empty. addItems appends non-null lists and clear empties the list, and each redraws.
 * getView loads the avatar through the application's shared image loader using imageOptions. It
 * fills the text views with fallbacks for blank values and attaches a SickerClickListener that
 * holds the row's position.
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
import com.elrivia.windflower_doctor.view.RoundImageView;
import com.lidroid.xutils.bitmap.BitmapDisplayConfig;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.List;

public class SickerAdapter extends BaseAdapter {

    Context context;
    List<SickerBean> items;
    private BitmapDisplayConfig displayConfig;
    /**
     * Shows loading_img while loading and list_default_icon on failure or for an empty URL, so a
     * patient without imgUrl still gets an icon. Images are cached in memory and on disk.
     */
    private DisplayImageOptions imageOptions;

    public SickerAdapter(Context context) {
        this.context = context;
        // 定义图片显示选项
        imageOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img)
                .showImageOnFail(R.drawable.list_default_icon).showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();

        displayConfig = new BitmapDisplayConfig();
        Drawable loadingDrawable = context.getResources().getDrawable(R.drawable.loading_img);
        Drawable failDrawable = context.getResources().getDrawable(R.drawable.list_default_icon);

        displayConfig.setLoadingDrawable(loadingDrawable);
        displayConfig.setLoadFailedDrawable(failDrawable);

        this.items = new ArrayList<SickerBean>();
    }

    public void clear() {

        if (items != null) {
            items.clear();
            notifyDataSetChanged();
        }
    }

    public void addItems(List<SickerBean> items) {

        // The parameter shadows the field: this.items is the adapter's list, and items is the
        // incoming one. Null input is ignored without a redraw.
        if (items != null) {
            this.items.addAll(items);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SickerViewHolder viewHolder;
        if (convertView == null) {
            viewHolder = new SickerViewHolder(this);
            // A null root means the layout's own root layout parameters are not applied.
            convertView = View.inflate(context, R.layout.item_sick_binding, null);
            viewHolder.imageView = (RoundImageView) convertView.findViewById(R.id.img_imageView);
            viewHolder.ageText = (TextView) convertView.findViewById(R.id.age_textView);
            viewHolder.nickText = (TextView) convertView.findViewById(R.id.nick_textView);
            viewHolder.pregnancyText = (TextView) convertView.findViewById(R.id.pregnancy_textView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (SickerViewHolder) convertView.getTag();
        }

        if (items != null) {

            SystemApplication.getInstance().imageLoader.displayImage(items.get(position).imgUrl, viewHolder.imageView, imageOptions);
            // Example: a blank age shows as "0岁", and age "28" shows as "28岁".
            viewHolder.ageText.setText((StringUtils.isBlank(items.get(position).age) ? "0" : items.get(position).age) + "岁");
            // The real name wins over the nickname. When both are blank the text view is cleared
            // on this bind.
            if (!StringUtils.isBlank(items.get(position).trueName))
                viewHolder.nickText.setText(items.get(position).trueName);
            else if (!StringUtils.isBlank(items.get(position).nick))
                viewHolder.nickText.setText(items.get(position).nick);
            else
                viewHolder.nickText.setText("");
            // userRole is shown as-is in the view named for pregnancy.
            viewHolder.pregnancyText.setText(items.get(position).userRole);
        }


        // Replaced on every bind, so a recycled row opens the patient now at this position.
        convertView.setOnClickListener(new SickerClickListener(this,position));

        return convertView;
    }

}
