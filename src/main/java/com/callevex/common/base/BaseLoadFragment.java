/*
 * Builds its ListPage in the wrapContent hook from the fragment's context and routes list helpers,
 * clicks, refresh and load-more through it, as the activity form does. A tap on the empty state
 * goes to onRetry rather than straight to onRefresh. loadData starts the page by calling onRefresh
 * with the refresh layout that wrap found or built.
 */
package com.callevex.common.base;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.callevex.common.util.RecyclerConfig;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * A page fragment with a paged list under its content; the fragment form of BaseLoadActivity.
 * Its first load is a refresh (loadData calls onRefresh), and tapping the empty state retries.
 */
public abstract class BaseLoadFragment<T extends ViewBinding> extends BaseFragment<T>
        implements RecyclerAdapter.OnItemClickListener, OnRefreshLoadMoreListener {

    public RecyclerAdapter adapter;
    private ListPage page;

    @Override
    View wrapContent(View content) {
        // requireContext throws when the fragment is not attached, so this hook must run while it
        // is.
        page = new ListPage(requireContext(), this, this, this::onRetry);
        return page.wrap(content);
    }

    @Override
    public void loadData() {
        // page is set by wrapContent, so a loadData call made before that hook fails on a null
        // page.
        onRefresh(page.refreshLayout);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The default ends the refresh at once, so a first load without an override leaves no
        // spinner running.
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
        // Each call replaces adapter with a new one, and the list shows the newest.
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
        page.refreshLayout.finishRefresh();
    }

    public void finishLoadMore() {
        page.refreshLayout.finishLoadMore();
    }

    public void setNoMoreData(boolean noMoreData) {
        page.refreshLayout.setNoMoreData(noMoreData);
    }

    public void setLoadMoreEnabled(boolean enabled) {
        page.refreshLayout.setEnableLoadMore(enabled);
    }

    public void setRefreshEnabled(boolean enabled) {
        page.refreshLayout.setEnableRefresh(enabled);
    }

    /** Starts paging over: load-more is offered again. */
    public void resetPage() {
        page.refreshLayout.setNoMoreData(false);
    }
}
