/*
 * Shows messages in two row layouts: a text row with an optional picture, theme and sender, and a
 * video row with cover, title, play count and an optional points label. getItemViewType picks the
 * layout from messageType. Because getViewTypeCount reports two types, the list view only hands a
 * recycled row back to a row of the same kind. The list passed to the constructor is held and
 * changed in place by clearMessages, addMessages and setMessages.
 */
package com.elrivia.windflower_doctor.adapter;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.entity.Message;
import com.elrivia.windflower_doctor.view.fresco.SimpleView;

import java.util.List;

public class MessageAdapter extends BaseAdapter {

	/**
	 * These constants double as view-type indices, so they must stay within 0 to getViewTypeCount
	 * minus one.
	 */
	public final int TYPE_TEXT = 0;
	public final int TYPE_VIDEO = 1;
	private List<Message> messages;
	private Activity activity;

	public MessageAdapter(Activity activity, List<Message> messages){
		this.messages = messages;
		this.activity = activity;
	}
	public Message getMessage(int position){
		return messages.get(position);
	}

	public void clearMessages(){
		messages.clear();
		notifyDataSetChanged();
	}

	public void addMessages(List<Message> list){
		messages.addAll(list);
		notifyDataSetChanged();
	}

	public List<Message> getMessages() {
		return messages;
	}

	/**
	 * Copies data into the held list instead of swapping the reference, so a list returned earlier
	 * by getMessages keeps showing the current contents.
	 */
	public void setMessages(List<Message> data) {
		messages.clear();
		messages.addAll(data);
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return messages.size();
	}

	@Override
	public Object getItem(int position) {
		return getMessage(position);
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		Message message = getMessage(position);
		// messageType 2 selects the video layout; every other value, 0 and 1 included, uses the
		// text layout.
		return message.messageType == 2 ? TYPE_VIDEO : TYPE_TEXT;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		MessageTextViewHolder textHolder = null;
		MessageVideoViewHolder videoHolder = null;
		Message message = messages.get(position);
		int type = getItemViewType(position);
		// Only the holder matching this row's type is ever set, and the switch below reads only
		// that one.
		if (convertView == null) {
			switch (type) {
				case TYPE_TEXT:
					convertView = View.inflate(activity, R.layout.message_item_layout, null);
					textHolder = new MessageTextViewHolder(this);
					textHolder.image = (SimpleView) convertView.findViewById(R.id.list_pic);
					textHolder.description = (TextView)convertView.findViewById(R.id.des);
					textHolder.tag = (TextView)convertView.findViewById(R.id.tag);
					convertView.setTag(textHolder);
					break;
				case TYPE_VIDEO:
					convertView = View.inflate(activity, R.layout.item_video_collection, null);
					videoHolder = new MessageVideoViewHolder(this);
					videoHolder.image=(SimpleView) convertView.findViewById(R.id.image);
					videoHolder.title=(TextView)convertView.findViewById(R.id.title);
					videoHolder.playNum = (TextView)convertView.findViewById(R.id.playNum);
					videoHolder.scorePay=(TextView)convertView.findViewById(R.id.score_pay);
					convertView.setTag(videoHolder);
					break;
			}
		} else {
			// A recycled view always comes from a row of the same type, so its tag is the matching
			// holder class and the cast holds.
			switch (type) {
				case TYPE_TEXT:
					textHolder = (MessageTextViewHolder) convertView.getTag();
					break;
				case TYPE_VIDEO:
					videoHolder = (MessageVideoViewHolder) convertView.getTag();
					break;
			}
		}

		switch (type) {
			case TYPE_TEXT:
				// The picture is set or hidden on every bind, so a recycled row never keeps an
				// earlier message's image.
				if ("0".equals(message.messageType) || TextUtils.isEmpty(message.messageImages)) {
					textHolder.image.setVisibility(View.GONE);
				}else{
					textHolder.image.setImageUrl(message.messageImages);
					textHolder.image.setVisibility(View.VISIBLE);
				}
				textHolder.description.setText(message.messageTheme);
				textHolder.tag.setText(message.messageFrom);
				break;
			case TYPE_VIDEO:
				if (!TextUtils.isEmpty(message.messageImages)) {
					videoHolder.image.setImageUrl(message.messageImages);
					videoHolder.image.setVisibility(View.VISIBLE);
				} else {
					// INVISIBLE keeps the cover's space in the layout, unlike GONE.
					videoHolder.image.setVisibility(View.INVISIBLE);
				}
				videoHolder.title.setText(message.messageTheme);
				// play_time is a format string that takes the play count as its argument.
				videoHolder.playNum.setText(activity.getString(R.string.play_time, message.playNum));
				// The points label shows only when role is exactly 2 and point is neither empty
				// nor 0; role 2 with point 10 shows it, while role 1, or point 0, hides it.
				if (!TextUtils.isEmpty(message.role)&&!TextUtils.isEmpty(message.point)&&message.role.equals("2")&&!"0".equals(message.point)) {
					videoHolder.scorePay.setVisibility(View.VISIBLE);
					videoHolder.scorePay.setText(activity.getString(R.string.video_score, message.point));
				}else{
					videoHolder.scorePay.setVisibility(View.GONE);
				}
				break;
		}
		return convertView;
	}
}
