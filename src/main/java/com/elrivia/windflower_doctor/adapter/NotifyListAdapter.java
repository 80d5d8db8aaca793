/*
 * Backs a ListView of notifications whose rows are SlideViews, laid out like the message adapter's
 * rows. Each row is cached by position in slideViews, and an ItemTouchListener is set on the list.
 * onSlide closes the previously open row on status 1. Each row shows content and creation time,
 * plus a label chosen from the message type, and readStatus drives its selection state.
 * deleteMessage posts a delete request that MessageRequestCallback handles.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Button;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.entity.Msg;
import com.elrivia.windflower_doctor.network.callback.ParsedResponseCallback;
import com.elrivia.windflower_doctor.network.contract.JsonParser;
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

public class NotifyListAdapter extends BaseAdapter implements ApiConstants,OnSlideListener{
	
    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    
    
    private boolean enabled = true;
    Context context;
    private LayoutInflater inflater;
    List<MessageBeen> messages;
    /**
     * Maps a list position to a row view, filled by getView; a recycled view is stored again under
     * its new position.
     */
    HashMap<Integer, SlideView> slideViews;
    SlideView openView;
    int deletePosition;
    private Button deleteButton;
    int actionType = 1;
    ListView listView;
    /**
     * Set on each newly built row's container, then replaced by a MessageClickListener when the
     * row is bound.
     */
    private View.OnClickListener deleteListener = new DeleteItemListener(this);
    LoadingDialog loadingDialog;
    public NotifyListAdapter(Context context, ListView listView) {
        
        // The context must be a BaseActivity; any other context throws ClassCastException here.
        loadingDialog = new LoadingDialog((BaseActivity) context);
    	this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.messages = new ArrayList<MessageBeen>();
        this.slideViews = new HashMap<Integer, SlideView>();
        this.listView = listView;
        this.listView.setOnTouchListener(new ItemTouchListener(this));
    }
    

	/**
	 * Returns the live backing list rather than a copy, so changes made through it do not refresh
	 * the view unless notifyDataSetChanged is called.
	 */
	public List<MessageBeen> getMessages() {
		return messages;
	}
    
    /**
     * Only the value 1 acts, closing the given view if it is not null; other values are ignored.
     */
    public void handleAction(int position, SlideView view) {
        switch (position) {
            case 1:
                if (view != null) {
                    view.close();
                }
                break;
        }
    }
    @Override
    public void onSlide(View view, int status) {
        // Status 1 closes the currently open row first, and any slide then records its view as the
        // open one.
        if (this.openView != null && status == 1) {
            this.openView.close();
        }
        this.openView = (SlideView)view;
        
    }

    
	/**
	 * Posts the app secret and id as query parameters; the response goes to MessageRequestCallback
	 * rather than DeleteCallback.
	 */
	void deleteMessage(String id) {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        LogUtils.e("requestUrl>>>>>>>>>"+"http://api.clinic.example/api/doctor/delMessages");
        JsonParser jsonParser = new FastJsonParser();
        ParsedResponseCallback callback = new MessageRequestCallback(this, jsonParser, Msg.class);
        RequestBuilder builder = new RequestBuilder(method, "http://api.clinic.example/api/doctor/delMessages", callback);
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("id",id);
        LogUtils.e("=======_id======" + id);
        RequestHelper.send(builder);

    }


    /**
     * Keeps the caller's list by reference without refreshing the view.
     */
    public void setMessages(List<MessageBeen> messages) {
        this.messages = messages;
    }
    
	public void clear() {
		if (this.messages != null) {
			this.messages.clear();
		}

		this.notifyDataSetChanged();
	}

	public void addMessages(List<MessageBeen> newData) {
		if (newData != null) {
			this.messages.addAll(newData);
		}
		this.notifyDataSetChanged();
	}
	void removeItem() {

		// This removes by index, so a deletePosition outside the list bounds throws
		// IndexOutOfBoundsException.
		messages.remove(deletePosition);

        notifyDataSetChanged();
    }

	@Override
	public int getCount() {
		return this.messages.size();
	}

	@Override
	public Object getItem(int position) {
        return this.messages.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SlideView slideView = (SlideView) convertView;
		SimpleViewHolder holder;
		// A new row inflates the layout, wraps it in a SlideView tagged with its holder, and finds
		// the container and delete views through the SlideView.
		if (slideView == null) {
			holder = new SimpleViewHolder();
			View itemView = this.inflater.inflate(R.layout.two_item, parent,false);
			holder.subtitle = (TextView) itemView.findViewById(R.id.tv_commit);
			holder.footerText = (TextView) itemView.findViewById(R.id.tv_msgType);
			holder.titleText = (TextView) itemView.findViewById(R.id.tv_time);
			slideView = new SlideView(this.context);
			slideView.setContentView(itemView);
			slideView.setOnSlideListener(this);
			slideView.setTag(holder);
			holder.container = (RelativeLayout) slideView.findViewById(R.id.holder);
			holder.countText = (TextView) slideView.findViewById(R.id.delete);
			holder.container.setOnClickListener(this.deleteListener);
		}else {
			holder = (SimpleViewHolder) slideView.getTag();
			slideView.getmViewContent();
		}
		slideView.reset();
		// The container gets the boxed position on every bind, so a recycled row carries its
		// current index.
		holder.container.setTag(Integer.valueOf(position));
		this.slideViews.put(position, slideView);
		holder.subtitle.setText( messages.get(position).content );
		holder.titleText.setText(messages.get(position).createTime);
		// Types "1", "2" and "3" each pick a label. Any other type leaves whatever label text the
		// recycled view last showed.
		if ("1".equals(messages.get(position).type)) {
			holder.footerText.setText("申请包月服务通知");
		}else if ("2".equals(messages.get(position).type)) {
			holder.footerText.setText("申请退款通知");
		}else if ("3".equals(messages.get(position).type)) {
			holder.footerText.setText("其他通知");
		}
		// A readStatus of "1" marks the label and content selected. Any other value, null
		// included, clears the selection.
		if("1".equals( messages.get(position).readStatus)) {
            holder.footerText.setSelected(true);
            holder.subtitle.setSelected(true);
        }else {
            holder.footerText.setSelected(false);
            holder.subtitle.setSelected(false);
        }
		// Replaces the listener set at creation with one bound to this position.
		holder.container
				.setOnClickListener(new MessageClickListener(this, position));		
		return slideView;
	}

  
}
