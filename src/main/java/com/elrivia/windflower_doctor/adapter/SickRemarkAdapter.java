/*
 * Shows remarks as swipeable rows. getView wraps each inflated item in a SlideView, keeps its text
 * views in a RemarkViewHolder tag, records the row in slideViewMap by position and tags the
 * clickable container with that position. The adapter receives every row's slide events through
 * onSlide and tracks the last sliding row in openedSlideView, which RemarkDeleteClickListener
 * closes through handleSlideAction. deleteRemark posts a delete request for a remark id, and
 * removeCurrent drops the entry at the position field.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.entity.SickRemarkBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.OnSlideListener;
import com.elrivia.windflower_doctor.view.SlideView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class SickRemarkAdapter extends BaseAdapter implements ApiConstants,
		OnSlideListener {

	Context context;
	/**
	 * Used both as the action passed to handleSlideAction and as the slide status compared in
	 * onSlide.
	 */
	public static final int SLIDE_CLOSE = 1;
	public static final int SLIDE_OPEN = 2;
	int action = SLIDE_CLOSE;
	ListView listView;
	/**
	 * Only SLIDE_CLOSE has an effect here: it closes the given row when that row is not null.
	 */
	public void handleSlideAction(int action, SlideView slideView) {
		switch (action) {
		case SLIDE_CLOSE:
			if (slideView != null) {
				slideView.close();
			}
			break;
		case SLIDE_OPEN:

			break;

		default:
			break;
		}
	}

	LoadingDialog loadingDialog;

	/**
	 * Holds the last SlideView bound at each position; a recycled view can also stay recorded
	 * under earlier positions.
	 */
	HashMap<Integer, SlideView> slideViewMap;
	List<SickRemarkBeen> remarks;
	public SickRemarkAdapter(Context context, ListView listView) {
		// The context must be a BaseActivity for the loading dialog cast.
		loadingDialog = new LoadingDialog((BaseActivity) context);
		this.context = context;
		slideViewMap = new HashMap<Integer, SlideView>();
		remarks = new ArrayList<SickRemarkBeen>();
		this.listView = listView;
		this.listView.setOnTouchListener(new ListTouchListener(this));
	}
	public void clearRemarks() {
		if (remarks != null) {
			remarks.clear();
			this.notifyDataSetChanged();
		}
	}

	SlideView openedSlideView;

	@Override
	public void onSlide(View view, int status) {

		// When a row reports SLIDE_CLOSE, the previously recorded row is closed; in either case
		// the reporting row becomes openedSlideView.
		if (openedSlideView != null && status == SLIDE_CLOSE) {
			openedSlideView.close();
		}
		openedSlideView = (SlideView) view;

	}

	private View.OnClickListener itemClickListener = new RemarkDeleteClickListener(
			this);

	/**
	 * Sends the id as a query parameter in a POST, and RemarkRequestCallback receives the parsed
	 * Msg reply.
	 */
	void deleteRemark(String id) {
		HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
		String url = "http://api.example/api/group/doctor/condition/delete";
		LogUtils.e("requestUrl>>>>>>>>>" + url);
		RemarkRequestCallback callback = new RemarkRequestCallback(this,
				new FastJsonParser(), Msg.class);
		RequestBuilder builder = new RequestBuilder(method, url, callback);
		builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
		builder.putQueryParam("id", id);
		RequestHelper.send(builder);
	}

	public void addRemarks(List<SickRemarkBeen> remarks) {
		if (remarks != null) {
			this.remarks.addAll(remarks);
			this.notifyDataSetChanged();
		}
	}

	int position;

	/**
	 * Removes the entry at the position field, which must hold a valid index when this is called.
	 */
	void removeCurrent() {
		remarks.remove(position);
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return this.remarks.size();
	}

	@Override
	public Object getItem(int position) {
		return remarks.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// Every row this adapter returns is a SlideView, so a recycled view can be cast back and
		// its holder read from the tag.
		SlideView slideView = (SlideView) convertView;
		RemarkViewHolder holder;
		if (slideView == null) {
			holder = new RemarkViewHolder(this);
			View itemView = LayoutInflater.from(context).inflate(
					R.layout.item_sick_remarks, null);
			holder.nameText = (TextView) itemView
					.findViewById(R.id.tv_sick_content);
			holder.ageText = (TextView) itemView.findViewById(R.id.create_time);
			slideView = new SlideView(context);
			slideView.setContentView(itemView);
			slideView.setOnSlideListener(this);
			slideView.setTag(holder);
			holder.container = (RelativeLayout) slideView
					.findViewById(R.id.holder);
			holder.pregnancyText = (TextView) slideView
					.findViewById(R.id.delete);
			holder.container.setOnClickListener(itemClickListener);
		} else {
			holder = (RemarkViewHolder) slideView.getTag();

			slideView.getmViewContent();

		}
		// Called for both new and recycled rows before the item's data is bound.
		slideView.reset();

		// The container's tag is the row position, and RemarkDeleteClickListener acts only when
		// that tag is present.
		holder.container.setTag(position);
		slideViewMap.put(position, slideView);

		SickRemarkBeen remark = remarks.get(position);
		holder.nameText.setText(remark.text);
		holder.ageText.setText(remark.createTime);
		holder.container.setOnClickListener(new RemarkDeleteClickListener2(this, position));
		return slideView;
	}

}
