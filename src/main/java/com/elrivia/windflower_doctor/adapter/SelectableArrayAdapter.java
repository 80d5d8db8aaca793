/*
 * An ArrayAdapter whose rows show each item's toString in a popup list row, painting the selected
 * row cyan and the others white.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;

import java.util.List;

public class SelectableArrayAdapter extends ArrayAdapter<Object> {

	/**
	 * A value of -1 means no row is highlighted; setSelectedPosition redraws the list right away.
	 */
	private int selectedPosition = -1;

	public SelectableArrayAdapter(Context context, int textViewResourceId, @SuppressWarnings("rawtypes") List objects) {
		super(context, textViewResourceId, objects);
	}

	public int getSelectedPosition() {
		return selectedPosition;
	}

	public void setSelectedPosition(int position) {
		selectedPosition = position;
		notifyDataSetChanged();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = convertView;
		// Only new rows are inflated, and the text view is looked up on every bind because no
		// holder is kept.
		if (view == null) {
			LayoutInflater inflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
			view = inflater.inflate(R.layout.list_item_popupwindow, null);
		}

		TextView textView = (TextView) view.findViewById(R.id.tv_list_item);
		// Both colours are set on each bind, so a recycled row never keeps an old highlight.
		if (selectedPosition == position) {
			textView.setBackgroundColor(Color.CYAN);
		} else {
			textView.setBackgroundColor(Color.WHITE);
		}
		textView.setText(getItem(position).toString());
		return view;
	}

}
