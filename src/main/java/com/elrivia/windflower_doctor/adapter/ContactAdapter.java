/*
 * Shows a list of CityItem rows as a name, with a header letter on the first row of each
 * sort-letter group. getView takes a row's section from getSectionForPosition, which is the char
 * code of the sort letter's first char. It then asks getPositionForSection for the first row with
 * that uppercased char, and shows the header only when that row is the current position. Headers
 * mark whole groups only when the list is already ordered by sort letter. setContacts replaces the
 * list reference and redraws.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.myuser.tools.CityItem;

import java.util.List;

/**
 * @类名 ContactAdapter
 * @包名 com.elrivia.windflower_doctor.adapter
 */
public class ContactAdapter extends BaseAdapter implements SectionIndexer {

	private Context context;
	private List<CityItem> contacts = null;

	public ContactAdapter(Context context, List<CityItem> cityItems) {
		this.context = context;
		this.contacts = cityItems;
	}

	public void setContacts(List<CityItem> cityItems) {
		contacts = cityItems;
		notifyDataSetChanged();
	}

	public int getCount() {
		return contacts.size();
	}

	public Object getItem(int position) {
		return contacts.get(position);
	}

	public long getItemId(int position) {
		return position;
	}

	/**
	 * Scans linearly and returns the index of the first item whose uppercased sort letter starts
	 * with the char code section, or -1 if none matches. getView calls it for every row, so
	 * binding a row costs O(n). Example: with sort letters A, A, B, section 66 ('B') returns 2.
	 */
	public int getPositionForSection(int section) {
		for (int i = 0; i < getCount(); i++) {
			String sortStr = contacts.get(i).getSortLetter();
			char firstChar = sortStr.toUpperCase().charAt(0);
			if (firstChar == section) {
				return i;
			}
		}

		return -1;
	}

	/**
	 * Returns the raw char code of the sort letter's first character, without changing its case.
	 * An empty sort letter throws here.
	 */
	public int getSectionForPosition(int position) {
		return contacts.get(position).getSortLetter().charAt(0);
	}

	public Object[] getSections() {
		return null;
	}

	public View getView(int position, View view, ViewGroup parent) {
		final CityItem cityItem = contacts.get(position);
		ContactViewHolder viewHolder;
		if (view == null) {
			viewHolder = new ContactViewHolder();
			view = LayoutInflater.from(context).inflate(R.layout.item1, null);
			viewHolder.titleText = (TextView) view.findViewById(R.id.title);
			viewHolder.catalogText = (TextView) view.findViewById(R.id.catalog);
			view.setTag(viewHolder);
		} else {
			viewHolder = (ContactViewHolder) view.getTag();
		}

		// 根据position获取分类的首字母的Char ascii值
		int section = getSectionForPosition(position);

		// 如果当前位置等于该分类首字母的Char的位置 ，则认为是第一次出现
		if (position == getPositionForSection(section)) {
			// Example: with sort letters A, A, B, position 1 gets section 65, and the scan finds
			// position 0 first, so the header is hidden. Position 2 finds itself, so it shows "B".
			viewHolder.catalogText.setVisibility(View.VISIBLE);
			viewHolder.catalogText.setText(cityItem.getSortLetter());
		} else {
			// Uses GONE so the header takes no space. Recycled rows can still carry a visible
			// header, so visibility is set on every bind.
			viewHolder.catalogText.setVisibility(View.GONE);
		}

		viewHolder.titleText.setText(this.contacts.get(position).getName());

		return view;
	}

}
