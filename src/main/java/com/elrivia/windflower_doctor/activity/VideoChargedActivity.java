/*
 * Lists paid videos in a pull-to-refresh RecyclerView and shows an empty-state view when there are
 * none. initViews finds the views, and initListeners creates the adapter and inserts the inherited
 * progressDialog's view into the container at index 1. initExtra attaches the adapter, enables
 * both pull directions and calls loadVideos, so it relies on initListeners having created the
 * adapter first. Replies land in onVideosLoaded, which replaces the items on a pull from the start
 * and appends them on a pull from the end. Both the success and error paths end the refresh and
 * set the empty view by item count.
 */
package com.elrivia.windflower_doctor.activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.adapter.CollectionAdapter;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.fragment.RecommendFragment;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.view.DividerItemDecoration;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshRecycleView;

import java.util.ArrayList;

import com.android.volley.VolleyError;
import volley.toolbox.FastJsonRequest;

//视频收费
public class VideoChargedActivity extends BaseActivity implements ApiConstants {

    @Override
    protected void initData(Bundle extras) {

    }

    @Override
    protected void initExtra() {
        titleText.setText(getString(R.string.video_charged));
        recyclerView = refreshLayout.getRefreshableView();
        refreshLayout.setMode(PullToRefreshBase.Mode.BOTH);
        recyclerView.setAdapter(videoAdapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.addItemDecoration(new DividerItemDecoration(
                this, DividerItemDecoration.VERTICAL));
        // This sets the message and image of the empty view; updateEmptyView decides later whether
        // it is visible.
        progressDialog.showEmpty(getString(R.string.empty_video_charge),R.drawable.empty_image_gift);
        loadVideos();
    }

    @Override
    protected void initListeners() {
        // The adapter starts with an empty list, and initExtra passes this instance to setAdapter.
        videoAdapter=new CollectionAdapter(this, new ArrayList<>());
        refreshLayout.setOnRefreshListener(new VideoChargedRefreshListener(this));
        videoAdapter.setListener(this::onVideoClicked);
        backBtn.setOnClickListener(this::onBackClicked);
        container.addView(progressDialog.getView(), 1);
    }

    private PullToRefreshRecycleView refreshLayout;
    private ImageButton backBtn;
    private TextView titleText;
    CollectionAdapter videoAdapter;
    private RecyclerView recyclerView;
    private FrameLayout container;
    @Override
    protected void initViews() {
        refreshLayout = (PullToRefreshRecycleView) findViewById(R.id.recycle_view);
        backBtn = (ImageButton) findViewById(R.id.back_btn);
        titleText = (TextView) findViewById(R.id.textView);
        container = (FrameLayout) findViewById(R.id.framelayout);
    }

    void onBackClicked(View view) {
        finish();
    }
    void onVideoClicked(View view, int position) {
        VideoBeen item = (VideoBeen) videoAdapter.getItem(position);
        // The video is opened through RecommendFragment's static loader, using the clicked item's
        // id and this activity.
        RecommendFragment.loadVideo(item.id,VideoChargedActivity.this);
    }

    void onVideosLoaded(Object object) {
        VideoBeen videoListAction = (VideoBeen) object;
        // A reply without success leaves the items as they were, but the refresh is still
        // completed below.
        if (videoListAction.success == true) {
            // The current pull direction decides between replacing and appending. If the mode is
            // neither start nor end, the loaded list is not used.
            if (refreshLayout.getCurrentMode()==PullToRefreshBase.Mode.PULL_FROM_START) {
                videoAdapter.setItems(videoListAction.data.videoList);
            } else if (refreshLayout.getCurrentMode()==PullToRefreshBase.Mode.PULL_FROM_END) {
                videoAdapter.addItems(videoListAction.data.videoList);
            }
        }
        refreshLayout.onRefreshComplete();
        updateEmptyView();
    }
    void onLoadError(VolleyError error) {
        refreshLayout.onRefreshComplete();
        updateEmptyView();
    }
    private void updateEmptyView() {
        // Visibility follows the adapter count: 0 items shows the empty view, and 5 items hides
        // it.
        if(videoAdapter.getItemCount()==0){
            progressDialog.getView().setVisibility(View.VISIBLE);
        }else{
            progressDialog.getView().setVisibility(View.GONE);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_charged;
    }

    /**
     * Sent as an empty "orderId=" parameter, since nothing in this class changes it.
     */
    String orderId = "";

    void loadVideos() {
        // A GET (method 0) that carries the stored doctor id and orderId. The reply goes to
        // onVideosLoaded and a failure goes to onLoadError.
        String url = "http://media.clinic.example/server/common/get/getVideoForPoint.json?docId=" + AppPreferences.getInstance(context).getDoctorId() + "&orderId=" + orderId;
        Logger.log("==url==" + url);
        FastJsonRequest<VideoBeen> request = new FastJsonRequest<VideoBeen>(0, url,
                VideoBeen.class, this::onVideosLoaded,
                this::onLoadError);
        SystemApplication.getInstance().addToRequestQueue(request);
    }
}
