/*
 * Loads a doctor's messages page by page into a pull-to-refresh list. findViews binds the views
 * and requests the first page through loadMessages, and pull-to-refresh sends the first-page URL
 * again; MessageCallback replaces the adapter's contents and records lastMessageId. Reaching the
 * bottom calls loadMoreMessages, which requests more using lastMessageId and lets
 * MessageReloadCallback append the result. The callbacks share state with this fragment through
 * its package-private fields. messageAdapter is created in initListeners and must exist before any
 * response is handled.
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
import com.elrivia.windflower_doctor.adapter.MessageListAdapter;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.PullToCustomListView;
import com.lidroid.xutils.http.client.HttpRequest;

public class MessageFragment extends BaseFragment {
    PullToCustomListView pullListView;
    MessageListAdapter messageAdapter;
    private ListView listView;
    private static MessageFragment instance;
    private TextView answerView;
    RelativeLayout questionBar;
    private TextView emptyTitleText;
    private TextView emptySubtitleText;
    /**
     * Id of the last listed message; both callbacks write it, and it is sent as the id parameter
     * of the next paging request.
     */
    String lastMessageId;
    /**
     * Shown by MessageReloadCallback when a paging request starts and dismissed when it ends.
     */
    LoadingDialog loadingDialog;

    /**
     * Creates the fragment and applies args only on the first call; later calls return the same
     * instance.
     */
    public static MessageFragment getInstance(Bundle args){
        if (instance==null){
            instance=new MessageFragment();
            instance.setArguments(args);
        }
        return instance;
    }
    private String pendingUrl;
    /**
     * findViews fills this with the first-page URL only while it is null, and loadMoreMessages
     * overwrites it with each paging URL.
     */
    private String requestUrl;

    @Override
    protected void initData() {

    }

    @Override
    protected void initListeners() {
        // Uses listView from findViews, so findViews must run first.
        messageAdapter = new MessageListAdapter(getActivity(), listView);
        listView.setAdapter(messageAdapter);
        listView.setOnItemClickListener(new MessageItemClickListener(this));
        pullListView.setOnAutoLoadBottomListener(new MessageLoadMoreListener(this));
        pullListView.setOnRefreshListener(new MessageRefreshListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container, Bundle savedState) {
        return inflater.inflate(R.layout.fragment_message_one,container,false);
    }

    /**
     * Empties the adapter and shows questionBar.
     */
    public void resetList(){
        messageAdapter.clear();
        questionBar.setVisibility(View.VISIBLE);
    }

    @Override
    protected void findViews(View rootView) {
        pullListView = (PullToCustomListView)rootView.findViewById(R.id.lv_message);
        // Items go to the inner ListView returned by getRefreshableView.
        listView = (ListView)pullListView.getRefreshableView();
        answerView = (TextView) rootView.findViewById(R.id.tv_answer);
        answerView.setVisibility(View.GONE);
        emptyTitleText = (TextView)rootView.findViewById(R.id.textView1);
        emptySubtitleText = (TextView)rootView.findViewById(R.id.textView2);
        emptyTitleText.setText("暂时没有新的消息，");
        emptySubtitleText.setText("稍后再过来看看吧");
        loadingDialog = new LoadingDialog(getActivity());
        questionBar = (RelativeLayout)rootView.findViewById(R.id.question_bar);

        // The first page uses type=1 and no id, while paging uses type=0 plus id. message=0 here
        // differs from the message=1 used by NoticeFragment.
        if (requestUrl == null) {
            requestUrl="http://api.doctorapp.example/api/doctor/getMessages?doctorId="+
                    AppPreferences.getInstance(getActivity()).getDoctorId()+"&message=0&size=10&type=1";
        }
        loadMessages(requestUrl);
    }

    @Override
    protected void restoreState(Bundle savedState) {

    }

    /**
     * The parameter shadows the field, so the URL sent is whatever the caller passes;
     * MessageCallback then replaces the list.
     */
    void loadMessages(String requestUrl){
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        Logger.log("=====requestUrl=====" + requestUrl);

        MessageCallback messageCallback = new MessageCallback(this, new FastJsonParser(), MessageAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, messageCallback);

        RequestHelper.send(requestBuilder);
    }

    /**
     * Builds the paging URL from the doctor id and lastMessageId (lastMessageId 42 yields a query
     * ending in &type=0&id=42). It stores that URL in requestUrl and sends it with
     * MessageReloadCallback, which appends.
     */
    final void loadMoreMessages() {
        HttpRequest.HttpMethod method = HttpRequest.HttpMethod.GET;
        requestUrl="http://api.doctorapp.example/api/doctor/getMessages?doctorId="+
                AppPreferences.getInstance(getActivity()).getDoctorId()+"&message=0&size=10&type=0&id="+ lastMessageId;

        MessageReloadCallback reloadCallback = new MessageReloadCallback(this, new FastJsonParser(), MessageAction.class);
        RequestBuilder requestBuilder = new RequestBuilder(method, requestUrl, reloadCallback);

        RequestHelper.send(requestBuilder);
    }
}
