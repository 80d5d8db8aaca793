/*
 * Searches videos by keyword, optionally limited to one channel chosen from a WomanHosptailBeen
 * passed as the "been" extra, and offers hot keywords as tappable chips. initViews sets up the
 * result list, sets the title and channelId, then requests the hot-word list for that channel.
 * showHotWords turns the loaded hotWords into one chip per word inside the FlowLayout. The edit
 * text, cancel, hot-word, refresh and item-click listeners are separate classes that receive this
 * activity and can reach its package-private fields. requestSearch reads searchType and categoryId
 * from those fields and sends results to VideoSearchRequestCallback.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.adapter.VideoCollectionAdapter;
import com.elrivia.windflower_doctor.entity.HotWordBeen;
import com.elrivia.windflower_doctor.entity.VideoBeen;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.network.parser.FastJsonParser;
import com.elrivia.windflower_doctor.network.request.RequestBuilder;
import com.elrivia.windflower_doctor.network.request.RequestHelper;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.StringUtils;
import com.elrivia.windflower_doctor.view.FlowLayout;
import com.elrivia.windflower_doctor.view.XEditText;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;
import com.lidroid.xutils.http.client.HttpRequest;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.List;

public class VideoSearchActivity extends BaseActivity implements ApiConstants {

    XEditText searchEdit;
    TextView cancelView;

    PullToRefreshListView resultListView;
    ListView listView;
    VideoCollectionAdapter adapter;
    private TextView titleView;
    FlowLayout hotWordLayout;

    /**
     * List that showHotWords reads; package-private so the hot-word callback in this package can
     * reach it.
     */
    List<HotWordBeen>hotWords;
    private ImageButton backButton;
    String pendingKeyword;
    private String keywordCache;
    /**
     * 1 is the default search type; when it is 2, requestSearch also sends categoryId as "id".
     */
    int searchType = 1;
    String categoryId;
    /**
     * Stays empty when no "been" extra is given or its typeCode matches none of the known codes;
     * the empty value is still sent as channelId.
     */
    private String channelId = "";

    private WomanHosptailBeen hospitalBeen;
    List<VideoBeen>videos;

    /**
     * Used by the back button's lambda; goes through onBackPressed so the normal back handling
     * applies.
     */
    void goBack(View view) {
        onBackPressed();
    }

    @Override
    protected void initData(Bundle savedInstanceState) {

    }

    @Override
    protected void initExtra() {

    }

    @Override
    protected void initListeners() {

        resultListView.setOnItemClickListener(new VideoSearchItemClickListener(this));
        resultListView.setOnRefreshListener(new VideoSearchRefreshListener(this));
        cancelView.setOnClickListener(new VideoSearchSubmitClickListener(this));
        searchEdit.addTextChangedListener(new SearchTextWatcher(this));
        searchEdit.setOnEditorActionListener(new VideoSearchEditorActionListener(this));

        hotWordLayout.setOnItemClickListener(new VideoSearchHotWordClickListener(this));
        backButton.setOnClickListener(view -> goBack(view));

    }

    @Override
    protected void initViews() {

        searchEdit = (XEditText) findViewById(R.id.et_search);
        cancelView = (TextView) findViewById(R.id.tv_quxiao);
        resultListView = (PullToRefreshListView) findViewById(R.id.listView);
        listView = resultListView.getRefreshableView();
        adapter = new VideoCollectionAdapter(this);
        resultListView.setAdapter(adapter);

        backButton = (ImageButton) findViewById(R.id.back_btn);
        hotWordLayout = (FlowLayout) findViewById(R.id.flow_layout);
        titleView = (TextView) findViewById(R.id.textView);

        Intent intent = getIntent();
        // Without the extra the screen becomes a general search titled "视频搜索" and keeps the empty
        // channelId.
        if (intent!=null&&intent.getSerializableExtra("been")!=null){

            hospitalBeen = (WomanHosptailBeen) intent.getSerializableExtra("been");
            titleView.setText(hospitalBeen.title);
            // 根据频道码选择频道id
            if (hospitalBeen.typeCode.equals("MZYK")){
                channelId = "562ddc84a57be2ee43311491";
            }else if ( hospitalBeen.typeCode.equals("SSSP")){
                channelId = "562ddc26a57be2ee4331148e";
            }else if (  hospitalBeen.typeCode.equals("VIPSP")){
                channelId = "562ddbe3a57be2ee4331148c";
            }

        }else{
            titleView.setText("视频搜索");
        }
        // Runs after channelId is resolved, because the hot-word request is scoped by it.
        loadHotWords();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_video_search;
    }

    void showHotWords() {

        // A null or empty list adds nothing. Otherwise each HotWordBeen yields one inflated
        // TextView showing its keyword, appended in list order.
        if (hotWords!=null&&hotWords.size()>0){
            for (int i=0;i<hotWords.size();i++){

                // Inflated with the FlowLayout as parent but not attached, so layout params come
                // from the parent and the explicit addView below attaches it once.
                TextView textView = (TextView) LayoutInflater.from(context).inflate(R.layout.item_goodat_layout, hotWordLayout, false);
                textView.setText(hotWords.get(i).keyword);
                hotWordLayout.addView(textView);
            }
        }
    }

    void loadHotWords() {
        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.GET, "http://api.medvideo.example/list/get/getKeywordList.json", new HotWordRequestCallback(this, new FastJsonParser(), HotWordBeen.class));
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");
        builder.putQueryParam("channelId", channelId);

        RequestHelper.send(builder);
    }

    // 搜索关键字
    void requestSearch(String keyword) {
        if (hotWordLayout.getVisibility() == View.VISIBLE)
            hotWordLayout.setVisibility(View.GONE);

        RequestBuilder builder = new RequestBuilder(HttpRequest.HttpMethod.GET, "http://api.medvideo.example/list/get/searchVideos.json", new VideoSearchRequestCallback(this, new FastJsonParser(), VideoBeen.class));
        builder.putQueryParam("appsecret", "YOUR_APP_SECRET");

        try {
            // A blank keyword is left out. Otherwise it is URL-encoded as UTF-8 before being
            // added, so "a b" is sent as "a+b".
            if (!StringUtils.isBlank(keyword))
                builder.putQueryParam("keyword", URLEncoder.encode(keyword,"UTF-8"));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        builder.putQueryParam("channelId", channelId);
        builder.putQueryParam("type", searchType+"");
        // Only type 2 carries a category id; with the default type 1, "id" is omitted.
        if (searchType==2){
            builder.putQueryParam("id", categoryId);
        }

        RequestHelper.send(builder);
    }
}
