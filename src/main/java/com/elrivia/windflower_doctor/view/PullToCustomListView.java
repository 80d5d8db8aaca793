package com.elrivia.windflower_doctor.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.AbsListView;
import android.widget.ListView;

import com.elrivia.windflower_doctor.view.library.PullToRefreshBase;
import com.elrivia.windflower_doctor.view.library.PullToRefreshListView;

/**
 * A pull-to-refresh list that also loads the next page by itself when scrolled to its last row,
 * showing "正在加载..." in the footer until stopLoadMore() or showNoMoreData().
 */
public class PullToCustomListView extends PullToRefreshListView
        implements com.elrivia.windflower_doctor.view.library.OnRefreshListener<ListView>, AbsListView.OnScrollListener {

    OnRefreshListener refreshListener;
    ConfirmListener refreshDownListener;
    OnLoadMoreListener loadMoreListener;
    boolean pullToRefreshEnabled = true;
    boolean loadingMore;
    boolean noMoreData;

    public PullToCustomListView(Context context) {
        this(context, null);
    }

    public PullToCustomListView(Context context, AttributeSet attrs) {
        super(context, attrs);
        super.setOnRefreshListener(this);
        getRefreshableView().setOnScrollListener(this);
        updateMode();
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        this.refreshListener = listener;
    }

    public void setOnRefreshDownListener(ConfirmListener listener) {
        this.refreshDownListener = listener;
    }

    public void setOnAutoLoadBottomListener(OnLoadMoreListener listener) {
        this.loadMoreListener = listener;
        updateMode();
    }

    public void setPullToRefreshEnabled(boolean enabled) {
        this.pullToRefreshEnabled = enabled;
        updateMode();
    }

    /** Pull down is allowed while enabled, pull up while a next page may exist. */
    private void updateMode() {
        boolean up = loadMoreListener != null && !noMoreData;
        if (pullToRefreshEnabled) {
            setMode(up ? Mode.BOTH : Mode.PULL_FROM_START);
        } else {
            setMode(up ? Mode.PULL_FROM_END : Mode.DISABLED);
        }
    }

    /** Ends the pull-down refresh. */
    public void stopRefresh() {
        onRefreshComplete();
        if (noMoreData) {
            showFooter("没有更多数据了");
        }
    }

    /** Ends a page load and hides the footer. */
    public void stopLoadMore() {
        loadingMore = false;
        if (!noMoreData) {
            hideLoadMoreFooter();
        }
    }

    public void hideLoadMoreFooter() {
        loadingMore = false;
        // A running pull-down refresh keeps its header; a page load ends here.
        if (!isRefreshing() || getCurrentMode() == Mode.PULL_FROM_END) {
            onRefreshComplete();
        }
    }

    /** The last page was reached: no more loads until the next refresh. */
    public void showNoMoreData() {
        loadingMore = false;
        noMoreData = true;
        updateMode();
        if (isRefreshing() && getCurrentMode() == Mode.PULL_FROM_END) {
            onRefreshComplete();
        }
        showFooter("没有更多数据了");
    }

    private void showFooter(String text) {
        footerView.setText(text);
        LayoutParams params = (LayoutParams) footerView.getLayoutParams();
        params.height = LayoutParams.WRAP_CONTENT;
        footerView.setLayoutParams(params);
    }

    @Override
    public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
        noMoreData = false;
        loadingMore = false;
        updateMode();
        if (refreshListener != null) {
            refreshListener.onRefresh();
        }
        if (refreshDownListener != null) {
            refreshDownListener.onConfirm();
        }
    }

    @Override
    public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
        loadingMore = true;
        if (loadMoreListener != null) {
            loadMoreListener.onLoadMore();
        }
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // A fling or drag that stops on the last row loads the next page.
        if (scrollState == SCROLL_STATE_IDLE && loadMoreListener != null && !loadingMore
                && !noMoreData && !isRefreshing() && view.getCount() > 0
                && view.getLastVisiblePosition() >= view.getCount() - 1) {
            startRefreshing(Mode.PULL_FROM_END);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
