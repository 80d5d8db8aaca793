/*
 * Backs a ListView of messages whose rows are SlideViews, each wrapping an inflated item layout.
 * slideViews caches each row by position so SwipeTouchListener can pass touches to the row under
 * the finger. A slide with status 1 closes the row that was open before. deleteMessage posts a
 * request whose DeleteCallback removes the entry at deletePosition when the server reports
 * success.
 */
package com.elrivia.windflower_doctor.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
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
import com.elrivia.windflower_doctor.view.RoundImageView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.lidroid.xutils.util.LogUtils;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.DisplayImageOptions;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 
 * 消息列表适配器
 */
public class MessageListAdapter  extends BaseAdapter implements ApiConstants, OnSlideListener {

    public static final int TYPE_ONE = 1;
    public static final int TYPE_TWO = 2;
    List<MessageBeen> messages;
    Context context;
    ListView listView;
    LoadingDialog loadingDialog;
    /**
     * Maps a list position to the SlideView last bound there by getView. A recycled view is stored
     * again under its new position, so an old key can still point at a view that now shows another
     * row.
     */
    HashMap<Integer, SlideView> slideViews;
    SlideView openView; //记录打开的回话
    /**
     * Index that removeItem deletes; DeleteItemClickListener sets it from the row's tag.
     */
    int deletePosition;
    /**
     * Passed to handleAction by the row click listener; 1 is the only value handleAction acts on.
     */
    int actionType = 1;
    private View.OnClickListener deleteListener = new DeleteClickListener2(this);
    /**
     * 当前页面加载图片使用的DisplayImageOption
     */
    private DisplayImageOptions displayOptions;
    private LayoutInflater inflater;
    public MessageListAdapter(Context context, ListView listView) {
        // The context is cast to BaseActivity, so building the adapter from any other context
        // throws ClassCastException.
        loadingDialog = new LoadingDialog((BaseActivity) context);

        this.context = context;
        this.inflater = LayoutInflater.from(context);
        messages = new ArrayList<>();
        slideViews = new HashMap<>();
        this.listView = listView;

        displayOptions = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.loading_img).showImageOnFail(R.drawable.list_default_icon)
                .showImageForEmptyUri(R.drawable.list_default_icon).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();
        // This replaces any earlier touch listener on the list, so swipe gestures reach the row's
        // SlideView through SwipeTouchListener.
        this.listView.setOnTouchListener(new SwipeTouchListener(this));

    }

    public void clear() {
        if (messages != null) {
            messages.clear();
        }
        notifyDataSetChanged();
    }

    public void handleAction(int action, SlideView view) {
        switch (action) {
            case 1:
                if (view != null) {
                    view.close();
                }
                break;
        }
    }

    @Override
    public void onSlide(View view, int status) {
        // Status 1 closes the previously open row first, and every slide, whatever its status,
        // replaces openView.
        if (openView != null && status == 1) {
            openView.close();
        }
        this.openView = (SlideView) view;
    }

    /**
     * Posts the app secret and message id as query parameters; DeleteCallback handles the loading
     * dialog and the result.
     */
    void deleteMessage(String id) {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.POST;
        LogUtils.e("requestUrl>>>>>>>>>"+"http://api.clinic.example/api/doctor/delMessages");
        JsonParser jsonParser = new FastJsonParser();
        ParsedResponseCallback callback = new DeleteCallback(this, jsonParser, Msg.class);
        RequestBuilder builder = new RequestBuilder(method, "http://api.clinic.example/api/doctor/delMessages", callback);
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("id",id);
        LogUtils.e("=======_id======" + id);
        RequestHelper.send(builder);

    }


    /**
     * Keeps the caller's list by reference and does not refresh the view. Later adds, removes and
     * clears act on that list, so the caller must refresh the view.
     */
    public void setMessages(List<MessageBeen> messages) {
        this.messages = messages;
    }

    void removeItem() {

        // This removes by index, so a deletePosition outside 0..size-1 throws
        // IndexOutOfBoundsException.
        messages.remove(deletePosition);

        notifyDataSetChanged();
    }

    public void addMessages(List<MessageBeen> newData) {
        if (newData != null) {
            messages.addAll(newData);
        }
        notifyDataSetChanged();
    }



    @Override
    public int getCount() {
        return messages.size();
    }

    @Override
    public Object getItem(int i) {
        return messages.get(i);
    }

    @Override
    public long getItemId(int i) {
        // The position doubles as the id, so ids shift when items are removed.
        return i;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup viewGroup) {
        SlideView slideView = (SlideView) convertView;

        RoundItemViewHolder holder;
        // First use builds the row: wrap the inflated layout in a new SlideView tagged with its
        // holder, then find the container and delete views through the SlideView.
        if (slideView == null) {
            holder = new RoundItemViewHolder();
            View itemView = inflater.inflate(R.layout.one_item, viewGroup, false);
            holder.roundImage= (RoundImageView) itemView.findViewById(R.id.user_icon);

            holder.extraText = (TextView) itemView.findViewById(R.id.tv_commit);
            holder.titleText = (TextView) itemView.findViewById(R.id.tv_user);
            holder.subtitle = (TextView) itemView.findViewById(R.id.tv_time);

            slideView = new SlideView(context);
            slideView.setContentView(itemView);
            slideView.setOnSlideListener(this);
            slideView.setTag(holder);
            holder.container = (RelativeLayout) slideView.findViewById(R.id.holder);
            holder.detailText = (TextView) slideView.findViewById(R.id.delete);
            // On every bind below, this listener is replaced by a DeleteItemClickListener.
            holder.container.setOnClickListener(deleteListener);
        } else {
            holder = (RoundItemViewHolder) slideView.getTag();
            slideView.getmViewContent();

        }
        // reset is called on new and recycled rows alike before the row is rebound.
        slideView.reset();

        // DeleteItemClickListener reads this position tag to set deletePosition.
        holder.container.setTag(position);
        slideViews.put(position, slideView);

        SystemApplication.getInstance().imageLoader.displayImage(messages.get(position).imgUrl,holder.roundImage, displayOptions);
        holder.extraText.setText(messages.get(position).content);
        holder.titleText.setText(messages.get(position).getName());
        holder.subtitle.setText(messages.get(position).createTime);
        holder.container.setOnClickListener(new DeleteItemClickListener(this, position));
        return slideView;

    }
}
