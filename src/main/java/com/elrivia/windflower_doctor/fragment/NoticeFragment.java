/*
 * Loads a doctor's notices page by page into a pull-to-refresh list, built the same way as
 * MessageFragment but with message=1 in its requests. findViews binds the views and sends
 * requestUrl through loadMessages, whose response goes to NoticeRefreshCallback. The bottom of the
 * list calls loadMoreMessages, whose response goes to NoticeLoadMoreCallback. The Notice listeners
 * set in initListeners connect pull-to-refresh, auto-load and item clicks to this fragment, and
 * the callbacks reach it through its package-private fields.
 */
package com.elrivia.windflower_doctor.fragment;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.actionBeen.MessageAction;
import com.elrivia.windflower_doctor.adapter.NotifyListAdapter;
import com.elrivia.windflower_doctor.entity.MessageBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.util.List;

public class NoticeFragment extends BaseFragment implements ApiConstants {
    private int count;
    private List<MessageBeen> messages;
    PullToCustomListView pullListView;
    NotifyListAdapter noticeAdapter;
    private ListView listView;
    private static NoticeFragment instance;
    private TextView answerView;
    RelativeLayout questionBar;
    private TextView emptyTitleText;
    private TextView emptySubtitleText;
    /**
     * Sent as the id parameter by loadMoreMessages.
     */
    String lastMessageId;
    private  LoadingDialog loadingDialog;
    /**
     * Built once, when the fragment is constructed, so the doctor id in it is fixed for the life
     * of this instance; unlike the paging URL, it carries an appsecret parameter.
     */
    private  String requestUrl="http://api.doctorapp.example/api/doctor/getMessages?doctorId="+
            AppPreferences.getInstance(getActivity()).getDoctorId()+"&message=1&size=10&type=1&appsecret=APP_SECRET_PLACEHOLDER";

    /**
     * Creates the fragment and applies args only on the first call; later calls return the same
     * instance.
     */
    public static NoticeFragment getInstance(Bundle args){
        if (instance==null){
            instance=new NoticeFragment();
            instance.setArguments(args);
        }
        return instance;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initListeners() {
        // Uses listView from findViews, so findViews must run first.
        noticeAdapter = new NotifyListAdapter(getActivity(), listView);
        listView.setAdapter(noticeAdapter);
        listView.setOnItemClickListener(new NoticeItemClickListener(this));
        pullListView.setOnAutoLoadBottomListener(new NoticeLoadMoreListener(this));
        pullListView.setOnRefreshListener(new NoticeRefreshListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_message_one,container,false);
    }

    public void resetList(){
        // Clears only when there is something to clear, then shows questionBar either way.
        if (noticeAdapter.getCount() > 0){
            noticeAdapter.clear();
        }
        questionBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void findViews(View rootView) {

        loadingDialog = new LoadingDialog(getActivity());
        pullListView = (PullToCustomListView)rootView.findViewById(R.id.lv_message);
        listView = (ListView)pullListView.getRefreshableView();
        answerView = (TextView) rootView.findViewById(R.id.tv_answer);
        answerView.setVisibility(View.GONE);
        emptyTitleText = (TextView)rootView.findViewById(R.id.textView1);
        emptySubtitleText = (TextView)rootView.findViewById(R.id.textView2);
        emptyTitleText.setText("暂时没有新的通知，");
        emptySubtitleText.setText("稍后再过来看看吧");
        questionBar = (RelativeLayout)rootView.findViewById(R.id.question_bar);

        // Sends the first-page URL held in the field.
        loadMessages(requestUrl);
    }

    @Override
    protected void restoreState(Bundle savedState) {

    }

    /**
     * The parameter shadows the field. String.valueOf turns a null URL into the text null, so the
     * masking cannot throw; a URL ending in appsecret=k1&size=10 is logged as
     * appsecret=***&size=10.
     */
    void loadMessages(String requestUrl){
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        // 日志中隐藏 appsecret
        Logger.log("=====requestUrl==MessageTwo===" + String.valueOf(requestUrl).replaceAll("appsecret=[^&]*", "appsecret=***"));

        NoticeRefreshCallback noticeCallback = new NoticeRefreshCallback(this, new FastJsonParser(), MessageAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, noticeCallback);

        RequestHelper.send(requestBuilder);
    }

    /**
     * 上拉加载更多通知
     */
    final void loadMoreMessages() {
        // Uses a local URL, so the requestUrl field keeps the first-page URL; lastMessageId 42
        // gives a query ending in &id=42.
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        String requestUrl="http://api.doctorapp.example/api/doctor/getMessages?message=1&size=10&type=0&doctorId="+ AppPreferences.getInstance(getActivity()).getDoctorId() + "&id=" + lastMessageId;
        Logger.log("=====requestUrl=====" + requestUrl);


        // Responses go to NoticeLoadMoreCallback rather than the first-page callback.
        NoticeLoadMoreCallback noticeReloadCallback = new NoticeLoadMoreCallback(this, new FastJsonParser(), MessageAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, noticeReloadCallback);

        RequestHelper.send(requestBuilder);
    }
}
