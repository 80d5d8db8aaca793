/*
 * Shows a paged list of videos for the item passed in the launching intent under "been", and lets
 * the user open a video or a search screen. initViews reads the serialized item, builds the
 * adapter over an empty WomanVideoBean and sends the first request. The response listener passes
 * the parsed bean to bindVideos, which clears the adapter on page 1, otherwise appends, and turns
 * pull-up loading on or off by comparing the server total with the rows held. page and pageSize
 * are read again on every request, so whatever sets page before requestVideos runs decides which
 * page is fetched.
 */
package com.elrivia.windflower_doctor.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.elrivia.windflower_doctor.R;
import com.elrivia.windflower_doctor.SystemApplication;
import com.elrivia.windflower_doctor.actionBeen.WomanVideoBean;
import com.elrivia.windflower_doctor.adapter.WomanVideoAdapter;
import com.elrivia.windflower_doctor.entity.WomanHosptailBeen;
import com.elrivia.windflower_doctor.fragment.RecommendFragment;
import com.elrivia.windflower_doctor.util.ApiConstants;
import com.elrivia.windflower_doctor.util.Logger;
import com.elrivia.windflower_doctor.util.ScreenUtils;
import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

import com.nostra13.universalimageloader.core.ImageLoader;

import java.util.ArrayList;

import volley.toolbox.FastJsonRequest;

public class VideosListActivity extends BaseActivity implements View.OnClickListener,AdapterView.OnItemClickListener,ApiConstants{
	private ImageButton backBtn;
	private TextView titleView;
	PullToRefreshListView listView;
	WomanHosptailBeen hospitalBean;
	/**
	 * Sent as pageSize; page is sent as curPage and starts at 1.
	 */
	int pageSize=10;
	WomanVideoAdapter adapter;
	int page = 1;
	private int lastPage;
	private ImageView headerImage;
	private Boolean isListFormat;
	private RelativeLayout searchLayout;

	@Override
	protected void initData(Bundle savedInstanceState) {

	}

	@Override
	protected void initListeners() {
		backBtn.setOnClickListener(this);
		listView.setOnItemClickListener(this);
		searchLayout.setOnClickListener(this);
	}

	@Override
	protected void initViews() {
		backBtn= (ImageButton)findViewById(R.id.back_btn);
		titleView= (TextView)findViewById(R.id.textView);
		listView= (PullToRefreshListView)findViewById(R.id.listView);
		searchLayout= (RelativeLayout)findViewById(R.id.rl_search);
		Intent intent = getIntent();
		if (intent!=null){
			hospitalBean= (WomanHosptailBeen) intent.getSerializableExtra("been");
			// True only when showType is exactly "LIST". It picks the adapter's layout and whether
			// the header image is added to the list.
			isListFormat=hospitalBean.showType.equals("LIST");
			// The adapter starts from an empty bean whose list, review and trailer lists are
			// non-null, so it can render before the first response arrives.
			WomanVideoBean womanVideoBean=new WomanVideoBean();
			womanVideoBean.list=new ArrayList<>();
			womanVideoBean.listFormat=new WomanVideoBean();
			womanVideoBean.listFormat.review=new ArrayList<>();
			womanVideoBean.listFormat.trailer=new ArrayList<>();
			titleView.setText(hospitalBean.title);
			adapter=new WomanVideoAdapter(this,womanVideoBean,isListFormat);
			listView.setOnRefreshListener(new VideosListRefreshListener(this));
			listView.setAdapter(adapter);
			requestVideos();
		}

		headerImage=new ImageView(this);
		if (!isListFormat){
			// 16:9 header image spanning the screen width
			int screenWidth= ScreenUtils.getScreenWidth(this);
			// Height is 9/16 of the width with integer division, e.g. a 1080 px screen gives
			// 1080*9/16 = 607 px.
			LinearLayout.LayoutParams headerparams=new LinearLayout.LayoutParams(LinearLayout.LayoutParams.FILL_PARENT,screenWidth*9/16);
			headerImage.setLayoutParams(headerparams);
			((ListView)listView.getRefreshableView()).addHeaderView(headerImage);
		}
	}

	@Override
	protected void initExtra() {

	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()){
			case R.id.rl_search:
				Intent intent=new Intent(this,VideoSearchActivity.class);
				// The same item is handed on so the search screen can query with the same
				// parameters.
				if (hospitalBean!=null){
					intent.putExtra("been",hospitalBean);
				}
				startActivity(intent);
				break;
			case R.id.back_btn:
				onBackPressed();
			break;
		}
	}

	@Override
	public int getLayoutId() {
		return R.layout.activity_videos_list;
	}

	void requestVideos(){
		// The query carries the item's id, typeCode, showType and item fields plus the current
		// page size and page number.
		String requestUrl="http://api.medapp.example/collegeRecommend/doc/list/getContentByParameForFront.json?id="+hospitalBean.id+"&typeCode="+hospitalBean.typeCode+"&showType="+hospitalBean.showType+"&item="+hospitalBean.item+"&pageSize="+pageSize+"&curPage="+page;
		Logger.log("requestUrl------->"+requestUrl);
		// The JSON is parsed into WomanVideoBean. Success and error both go to listener objects
		// that hold this activity.
		FastJsonRequest request=new FastJsonRequest(requestUrl,WomanVideoBean.class,new VideosListResponseListener(this),new VideosListErrorListener(this));
		SystemApplication.getInstance().addToRequestQueue(request);
	}

	void bindVideos(WomanVideoBean info){
		if (info.listFormat!=null){
			if (info.listFormat.top!=null){
				ImageLoader.getInstance().displayImage(info.listFormat.top.url,headerImage);
			}
		}
		// Page 1 means a first load or a pull-down refresh, so earlier rows are dropped before the
		// new ones are added.
		if (page == 1) {
			adapter.clearData();
		}
		adapter.addData(info);
		// More rows on the server than in the adapter enables pull-up for the next page. For
		// example, a total of 25 with 20 rows gives BOTH, while 25 rows allows only pull-down.
		if (info.total>adapter.getCount()){
			listView.setMode(PullToRefreshBase.Mode.BOTH);
		}else{
			listView.setMode(PullToRefreshBase.Mode.PULL_FROM_START);
		}
    }

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// The list position includes header views, so they are subtracted to index the adapter.
		// With the header image present, position 1 maps to video 0.
		RecommendFragment.loadVideo(adapter.getVideo(position-((ListView) parent).getHeaderViewsCount()).id,this);
	}
}
