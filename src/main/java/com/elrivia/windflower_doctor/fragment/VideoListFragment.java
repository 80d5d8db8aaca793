/*
 * Shows one channel's videos in a pull-to-refresh grid, with an optional recommended video as a
 * header. Data comes either from the first-page cache, keyed by channel title, when the page first
 * becomes visible, or from loadVideos, whose VideoListCallback calls bindVideos. pageType and
 * lastVideoId together select a fresh first page (1) or the page after the last shown video (2),
 * and VideoRefreshListener sets them before each load. The header's holder is stored as the grid's
 * tag so later binds reuse the same views.
 */
package com.elrivia.windflower_doctor.fragment;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.activity.BaseActivity;
import com.elrivia.windflower_doctor.adapter.VideoListAdapter;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.storage.AppPreferences;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.LoadMoreGridView;
import com.elrivia.windflower_doctor.view.library.PullToRefreshGridView;
import com.lidroid.xutils.http.client.HttpRequest;
import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;

/**
 * 视频分类页面
 *
 */

public class VideoListFragment extends BaseFragment implements ApiConstants {
    VideoListAdapter adapter;//列表适配器
    PullToRefreshGridView gridView;//列表控件
    /**
     * With 1 a bind replaces the list and may refresh the header; with 2 the result is appended
     * and lastVideoId is sent as the id parameter.
     */
    int pageType = 1;//列表上次刷新或加载的类型标识
    String lastVideoId;//最后一个视频id，用作加载更多的标识

    String channelId;//频道id

    String selectedVideoId = null;//最近点击的视频id

    /**
     * Mirrors the last setUserVisibleHint value so findViews can load for a page that became
     * visible before its views existed.
     */
    private boolean visibleToUser = false;

    private LoadMoreGridView refreshableView;//可刷新视图

    private String topVideoId; //列表顶部推荐视频的id

    private DisplayImageOptions imageOptions;

    private View topView;//列表顶部视图

    private String channelTitle;

    /**
     * 置顶视频点击
     *
     * @param view 点击源View
     */
    void onTopClicked(View view) {
        RecommendFragment.loadVideo(topVideoId, (BaseActivity)context);
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void initData() {
    }

    /**
     * 内容展示
     */
    void bindVideos(VideoBeen videoBeen) {
        // The header is only touched for a first page that carries a recommendation, so a page 2
        // result leaves it as it was.
        if (pageType == 1 && null != videoBeen.rec) {
            TopViewHolder holder;
            if (null != topView) {
                // A header already exists, so its holder is read back from the grid's tag where
                // the else branch stored it.
                holder = (TopViewHolder) refreshableView.getTag();
            } else {
                holder = new TopViewHolder(this);
                topView = getActivity().getLayoutInflater().inflate(R.layout.video_list_top_layout, null);
                holder.titleView = (TextView) topView.findViewById(R.id.title);
                holder.playNumView = (TextView) topView.findViewById(R.id.playNum);
                holder.imageView = (ImageView) topView.findViewById(R.id.imgsrc);
                refreshableView.setTag(holder);

                refreshableView.addHeaderView(topView);
                refreshableView.setAdapter(adapter);
            }

            holder.titleView.setVisibility(View.GONE);
            holder.titleView.setText(videoBeen.rec.title);
            holder.playNumView.setText(videoBeen.rec.playNum);
            topVideoId = videoBeen.rec.id;
            ImageLoader.getInstance().displayImage(videoBeen.rec.image, holder.imageView, imageOptions);
            // A new listener is set on each first-page bind; it reads topVideoId at click time, so
            // it opens the latest recommendation.
            topView.setOnClickListener(TopVideoClickListener.of(this));
        }

        if (null != videoBeen.list && videoBeen.list.size() > 0) {
            // Covers results with no recommendation, where the header branch has not attached the
            // adapter.
            if (refreshableView.getAdapter() == null) {
                refreshableView.setAdapter(adapter);
            }
            // A first page replaces what is shown, e.g. after pull-down, while a page 2 result is
            // added after the existing items.
            if (pageType == 1 && adapter.getCount() > 0) {
                adapter.clear();
            }
            adapter.addVideos(videoBeen.list);
            // VideoListCallback sets this too; here it also covers lists bound from the cache.
            lastVideoId = videoBeen.list.get(videoBeen.list.size() - 1).id;
        }
    }

    @Override
    protected void initListeners() {
        gridView.setOnRefreshListener(new VideoRefreshListener(this));
        /**
         * 视频点击，跳转视频详情页面
         */
        gridView.setOnItemClickListener(new VideoItemClickListener(this));
    }

    @Override
    protected View createContentView(LayoutInflater inflater, ViewGroup container,
                                     Bundle savedInstanceState) {
        return inflater.inflate(R.layout.video_fragment_item, container, false);
    }

    @Override
    protected void findViews(View view) {
        Bundle bundle = getArguments();
        channelTitle = bundle.getString("arg");
        channelId = bundle.getString("channelId");
        gridView = (PullToRefreshGridView) view.findViewById(R.id.custom_grid);
        refreshableView = gridView.getRefreshableView();
        /**
         * 视频列表适配器
         */
        adapter = new VideoListAdapter(getActivity());

        imageOptions = new DisplayImageOptions.Builder()
                .showImageOnLoading(R.drawable.big_img_load).showImageOnFail(R.drawable.big_img_load)
                .showImageForEmptyUri(R.drawable.big_img_load).cacheInMemory(true).cacheOnDisk(true)
                .bitmapConfig(Bitmap.Config.ARGB_8888).build();



        // setUserVisibleHint skips loading while adapter is null, so a page made visible before
        // its views existed is loaded here, straight from the network without the cache.
        if (visibleToUser) {
            /**
             * 拉取视频数据
             */
            loadVideos(channelId);
        }//如果不可见，等待下次可见时 系统自己会处理
    }

    /**
     * 请求视频列表
     *
     * @param channelId 频道id
     */
    void loadVideos(String channelId) {
        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.GET, "http://api.clinic-app.example/server/video/videoList",
                new VideoListCallback(this, new FastJsonParser(), VideoBeen.class));

        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("channelId", channelId);
        // Only page 2 adds the id cursor, e.g. pageType 2 with lastVideoId "42" sends type=2 and
        // id=42, while pageType 1 sends type=1 alone.
        builder.putQueryParam("type", pageType + "");
        if (pageType == 2) {
            builder.putQueryParam("id", lastVideoId);
        }

        RequestHelper.send(builder);
    }


    /**
     * 展示缓存视频，如果请求已存在
     */
    void showCachedVideos(String response) {
        // Binds a stored response without a network call; a fresh fragment still has pageType 1,
        // so the cached page replaces the list.
        bindVideos(new FastJsonParser().parse(response, VideoBeen.class));
    }


    @Override
    public void onStart() {
        super.onStart();
    }


    /**
     * 可见改变回调函数
     */

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        // Can run before findViews, so the flag is recorded first for findViews to act on later.
        super.setUserVisibleHint(isVisibleToUser);
        Logger.debug("=====setUserVisibleHint=======" + getArguments().getString("arg") + "=====isVisibleToUser=====" + isVisibleToUser);
        visibleToUser = isVisibleToUser;
        // Loads only while the adapter is empty, so revisiting a page that already has items does
        // not reload it; a null adapter means the views are not built yet.
        if (isVisibleToUser && null != adapter && adapter.getCount() < 1) {
            //当可见时，如果adapter还没有加载过数据，则调用数据加载接口,优先取本地，再次根据选择刷新
            String storedResponse = AppPreferences.getInstance(getActivity()).getStoredValue(getArguments().getString("arg"));
            if (StringUtils.isBlank(storedResponse)) {
                //不存在则直接加载
                loadVideos(getArguments().getString("channelId"));
            } else {
                //存在，检查内容是否有效，有效直接展示，无效重新拉取
                /**
                 * 如果缓存存在，先展示
                 */
                VideoBeen videoBeen = new FastJsonParser().parse(AppPreferences.getInstance(getActivity()).getStoredValue(getArguments().getString("arg")), VideoBeen.class);
                // This parse only decides between cache and network; showCachedVideos reads and
                // parses the stored string again.
                if (null != videoBeen && null != videoBeen.list && videoBeen.list.size() > 0) {
                    showCachedVideos(AppPreferences.getInstance(getActivity()).getStoredValue(getArguments().getString("arg")));
                } else {
                    loadVideos(getArguments().getString("channelId"));
                }
            }
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    protected void restoreState(Bundle savedInstanceState) {

    }

}
