/*
 * Wraps the activity's content in a ListPage when setContentView runs and forwards every list
 * helper to it, so the page, its refresh layout and its adapter exist only from then on. Clicks,
 * pull-to-refresh and load-more come back to this class through the interfaces it implements. The
 * default handlers only close the running refresh or load-more, and a tap on the empty state
 * reruns onRefresh.
 */
package com.callevex.common.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.callevex.common.util.RecyclerConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A screen with a paged list under its content: pull-to-refresh calls onRefresh, load-more calls
 * onLoadMore, rows are clicked through onItemClick. The init hook gives the list its config
 * (setRecyclerConfig, which also builds `adapter`), then the page-state helpers drive it:
 * finishRefresh/finishLoadMore, setNoMoreData, setLoadMoreEnabled, showEmpty/showContent.
 */
public abstract class BaseLoadActivity<T extends ViewBinding> extends BaseActivity<T>
        implements RecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    /**
     * Null until setRecyclerConfig runs; each call replaces it with a new adapter built from the
     * given config.
     */
    public RecyclerAdapter adapter;
    private ListPage page;

    @Override
    public void setContentView(View view) {
        // The retry lambda reads page.refreshLayout when it is tapped, after wrap has filled the
        // field, and not when the ListPage is built.
        page = new ListPage(this, this, this, () -> onRefresh(page.refreshLayout));
        super.setContentView(page.wrap(view));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Without an override the spinner stops at once; an override that loads data has to call
        // finishRefresh itself once it is done.
        finishRefresh();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        finishLoadMore();
    }

    @Override
    public void onItemClick(int position, View view) {
    }

    /** Clicks inside a row; by default handled like a row click. */
    @Override
    public void onItemChildClick(int position, View view) {
        onItemClick(position, view);
    }

    public void setRecyclerConfig(RecyclerConfig config) {
        adapter = page.setRecyclerConfig(config);
    }

    public void initRecyclerView() {
        page.initRecyclerView();
    }

    public void initRefreshLayout() {
        page.initRefreshLayout();
    }

    public void showEmpty() {
        page.showEmpty();
    }

    public void showContent() {
        page.showContent();
    }

    public void finishRefresh() {
        // This helper, like all the others below, needs setContentView to have run first, because
        // page is null before that.
        page.refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        page.refreshLayout.finishLoadMore();
    }

    /** Load-more shows "no more data" and stops asking while noMoreData is true. */
    public void setNoMoreData(boolean noMoreData) {
        page.refreshLayout.setNoMoreData(noMoreData);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        page.refreshLayout.setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        page.refreshLayout.setEnableRefresh(enabled);
    }

    /** Shows or hides the pull-to-refresh header. */
    public void setHeaderVisible(boolean visible) {
        page.setHeaderVisible(visible);
    }

    /** Starts paging over: load-more is offered again. */
    public void resetPage() {
        page.refreshLayout.setNoMoreData(false);
    }

}
