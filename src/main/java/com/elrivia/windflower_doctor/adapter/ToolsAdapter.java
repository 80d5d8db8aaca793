/*
 * Shows tool columns as an icon, a title and a description. setColumns empties and refills the
 * list given to the constructor in place, so the caller's list changes too and must be mutable.
 * getView sets the title's selected state by row parity, then fills the text and passes the icon
 * URL to SimpleView.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Column;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;

import java.util.List;

/**
 * @类名 ToolsAdapter
 * @包名 com.elrivia.windflower_doctor.adapter
 */
public class ToolsAdapter extends BaseAdapter{

	private Context context;
	private List<Column> columns;
	private LayoutInflater inflater;
	
	public ToolsAdapter(Context context, List<Column> columns) {
		super();
		this.context = context;
		this.columns = columns;
		inflater = LayoutInflater.from(context);
	}

	
	public Column getColumn(int position){
		return columns.get(position);
	}
	
	/**
	 * If columnss is the same list object as columns, clear empties both and nothing is re-added.
	 */
	public void setColumns(List<Column> columnss){
		columns.clear();
		columns.addAll(columnss);
		notifyDataSetChanged();
	}
	
	@Override
	public int getCount() {
		return columns.size();
	}

	@Override
	public Object getItem(int position) {
		return getColumn(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ImageViewHolder viewHolder;
		
		Column column = columns.get(position);
		
		if(convertView == null){
			viewHolder = new ImageViewHolder(this);
			convertView = inflater.inflate(R.layout.item_tools_adapter, null);
			viewHolder.image = (SimpleView) convertView.findViewById(R.id.img);
			viewHolder.title = (TextView) convertView.findViewById(R.id.name);
			viewHolder.subtitle = (TextView) convertView.findViewById(R.id.content);
			convertView.setTag(viewHolder);
		}else{
			viewHolder = (ImageViewHolder) convertView.getTag();
		}
		
		// 标题小的字体颜色变换 暂定 如果不是奇数项，变换颜色
				if (position % 2 != 0) {
					// Example: rows 0 and 2 get selected true, and rows 1 and 3 get false. Both
					// branches run on every bind because rows are recycled.
					viewHolder.title.setSelected(false);
				} else {
					viewHolder.title.setSelected(true);
				}
				
		viewHolder.title.setText(column.title);
		viewHolder.subtitle.setText(column.describe);
		viewHolder.image.setImageUrl(column.icon);
		
		return convertView;
	}

}
