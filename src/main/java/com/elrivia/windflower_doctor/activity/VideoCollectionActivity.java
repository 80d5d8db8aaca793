/*
 * Shows the signed-in doctor's collected videos in a pull-to-refresh list backed by a
 * VideoCollectionAdapter. initViews finds the views, attaches the adapter and then immediately
 * fetches the first page. initListeners hands this activity to separate refresh, item-click and
 * back listener classes. Request state is kept in package-private fields (page, favoriteId) that
 * those same-package helpers can reach before a request is rebuilt from them. Responses from
 * loadCollectedVideos and removeCollected go through FastJsonParser into VideoBeen and are handled
 * by callback objects that are also given this activity.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.adapter.VideoCollectionAdapter;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadingDialog;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;

public class VideoCollectionActivity extends BaseActivity implements ApiConstants {

    private ImageButton backButton;
    ListView listView;
    LinearLayout emptyView;
    PullToRefreshListView refreshListView;

    VideoCollectionAdapter adapter;
    /**
     * Page counter, starting at 1; loadCollectedVideos sends its current value as the "type" query
     * parameter, so it must be set before each load.
     */
    int page = 1;

    LoadingDialog loadingDialog26;
    private TextView titleView;
    /**
     * Sent as the "id" body parameter of removeCollected, identifying which collection entry to
     * remove.
     */
    private String collectionId;
    /**
     * Optional filter; when null or blank, the "favoritedId" parameter is left out of the list
     * request entirely.
     */
    String favoriteId;

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

        refreshListView.setOnRefreshListener(new VideoCollectionRefreshListener(this));
        refreshListView.setOnItemClickListener(new VideoCollectionItemClickListener(this));
        backButton.setOnClickListener(new VideoCollectionBackClickListener(this));

    }

    @Override
    protected void initViews() {
        loadingDialog26 = new LoadingDialog(VideoCollectionActivity.this);
        backButton = (ImageButton) findViewById(R.id.back_btn);
        titleView = (TextView) findViewById(R.id.textView);
        titleView.setText(getResources().getString(R.string.my_collection));
        refreshListView = (PullToRefreshListView) findViewById(R.id.pullToRefreshSwipeListView);
        emptyView = (LinearLayout) findViewById(R.id.empty_view);
        // BOTH lets the list be pulled from the top and from the bottom, so the refresh listener
        // can react at either end.
        refreshListView.setMode(PullToRefreshBase.Mode.BOTH);

        listView = refreshListView.getRefreshableView();
        adapter = new VideoCollectionAdapter(this);
        refreshListView.setAdapter(adapter);

        // Runs last so the adapter is already attached when the first response arrives.
        loadCollectedVideos();

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_collection;
    }

    /**
     * Builds a GET for the doctor's collected videos from the shared preference doctor id, the
     * fixed cType "2", the optional favoriteId and the current page, then sends it asynchronously;
     * results reach VideoCollectionRequestCallback, not this method.
     */
    void loadCollectedVideos() {

        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.GET, "http://api.medvideo.example/server/list/get/getCollectedVideos.json", new VideoCollectionRequestCallback(this, new FastJsonParser(), VideoBeen.class));
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("docId", AppPreferences.getInstance(this).getDoctorId());// doctor_ID
        builder.putQueryParam("cType", "2");
        if (!StringUtils.isBlank(favoriteId)) {
            builder.putQueryParam("favoritedId", favoriteId);
        }

        // The int is turned into text by concatenation, so page 3 is sent as "3".
        builder.putQueryParam("type", page + "");

        RequestHelper.send(builder);

    }

    /**
     * Posts a removal for collectionId on behalf of the stored doctor id with type "2"; the
     * outcome is reported to VideoCollectionStatusCallback.
     */
    void removeCollected() {
        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.POST, "http://api.medvideo.example/server/one/opt/removeCollected.json", new VideoCollectionStatusCallback(this, new FastJsonParser(), VideoBeen.class));
        builder.putBodyParam("appsecret", "YOUR_APP_SECRET");
        builder.putBodyParam("accountId", AppPreferences.getInstance(this).getDoctorId());// doctor_ID
        builder.putBodyParam("type", "2");

        builder.putBodyParam("id", collectionId);

        RequestHelper.send(builder);
    }
}
