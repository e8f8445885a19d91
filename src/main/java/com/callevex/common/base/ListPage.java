/*
 * Builds the view tree of a list page and keeps its parts for the base activity and fragment. wrap
 * runs first and fills refreshLayout, recyclerView and emptyView. setRecyclerConfig then stores
 * the config, makes the adapter and applies both init steps, which can be rerun later. Refresh and
 * load-more go to the refresh listener, and a tap on the empty text runs retry.
 */
package com.callevex.common.base;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.DividerItemDecoration;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.callevex.common.util.RecyclerConfig;
import com.scwang.smart.refresh.layout.SmartRefreshLayout;
import com.scwang.smart.refresh.layout.listener.OnRefreshLoadMoreListener;

/**
 * The list part of the load base classes. A content binding whose layout already holds a
 * SmartRefreshLayout (with its RecyclerView) lends it; otherwise a refresh layout and list are
 * placed below the content. An empty-state text is laid over the list.
 */
final class ListPage {

    private final Context context;
    private final RecyclerAdapter.OnItemClickListener clickListener;
    private final OnRefreshLoadMoreListener refreshListener;
    private final Runnable retry;

    SmartRefreshLayout refreshLayout;
    RecyclerView recyclerView;
    TextView emptyView;
    /**
     * Null until setRecyclerConfig runs; while it is null, initRecyclerView does nothing and
     * initRefreshLayout only sets the listener.
     */
    RecyclerConfig config;
    RecyclerAdapter adapter;

    ListPage(Context context, RecyclerAdapter.OnItemClickListener clickListener,
             OnRefreshLoadMoreListener refreshListener, Runnable retry) {
        this.context = context;
        this.clickListener = clickListener;
        this.refreshListener = refreshListener;
        this.retry = retry;
    }

    /** Returns the page's root: the content with the list. */
    View wrap(View content) {
        // Takes the first SmartRefreshLayout found in a depth-first walk of the content, the
        // content view itself included.
        refreshLayout = find(content, SmartRefreshLayout.class);
        LinearLayout column = new LinearLayout(context);
        column.setOrientation(LinearLayout.VERTICAL);
        if (refreshLayout != null) {
            recyclerView = find(refreshLayout, RecyclerView.class);
            // The content holds the list, so it takes all the height left in the column (height 0,
            // weight 1).
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
        } else {
            // Here the content keeps its own height, and the refresh layout added below it gets
            // the rest.
            column.addView(content, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        // Covers both a found refresh layout with no RecyclerView inside and no refresh layout at
        // all; in the first case the new list becomes the found layout's content.
        if (recyclerView == null) {
            recyclerView = new RecyclerView(context);
            if (refreshLayout == null) {
                refreshLayout = new SmartRefreshLayout(context);
                column.addView(refreshLayout, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 0, 1f));
            }
            refreshLayout.setRefreshContent(recyclerView);
        }
        // The FrameLayout lets the empty text sit centred over the column instead of taking a row
        // of its own.
        FrameLayout root = new FrameLayout(context);
        root.addView(column, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        emptyView = new TextView(context);
        emptyView.setText("暂无数据");
        emptyView.setGravity(Gravity.CENTER);
        emptyView.setVisibility(View.GONE);
        emptyView.setOnClickListener(v -> retry.run());
        root.addView(emptyView, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        return root;
    }

    /**
     * A pre-order depth-first search that returns the first view of the given type, the start view
     * included, or null when there is none.
     */
    private static <V extends View> V find(View view, Class<V> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                V found = find(group.getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Keeps the config, builds the adapter from it and shows it in the list. */
    RecyclerAdapter setRecyclerConfig(RecyclerConfig config) {
        this.config = config;
        this.adapter = new RecyclerAdapter(context, config, clickListener);
        initRecyclerView();
        initRefreshLayout();
        return adapter;
    }

    /** Applies the config's layout manager, decoration and switches to the list. */
    void initRecyclerView() {
        if (config == null) {
            return;
        }
        // A config without a manager gets a fresh LinearLayoutManager on every call, so the list's
        // manager is replaced each time; a config's own manager is set only once.
        RecyclerView.LayoutManager manager = config.getLayoutManager() != null
                ? config.getLayoutManager() : new LinearLayoutManager(context);
        if (recyclerView.getLayoutManager() != manager) {
            recyclerView.setLayoutManager(manager);
        }
        // A decoration is added only while the list has none, so rerunning this method never
        // stacks dividers. The default divider goes only on a vertical linear list that is not a
        // grid.
        if (recyclerView.getItemDecorationCount() == 0) {
            if (config.getItemDecoration() != null) {
                recyclerView.addItemDecoration(config.getItemDecoration());
            } else if (config.isDividerVisible() && manager instanceof LinearLayoutManager
                    && !(manager instanceof androidx.recyclerview.widget.GridLayoutManager)
                    && ((LinearLayoutManager) manager).getOrientation() == RecyclerView.VERTICAL) {
                recyclerView.addItemDecoration(new DividerItemDecoration(context, RecyclerView.VERTICAL));
            }
        }
        recyclerView.setHasFixedSize(config.isHasFixedSize());
        recyclerView.setNestedScrollingEnabled(config.isNestedScrollingEnabled());
        // The adapter is set only when it has changed, so reruns leave the list's adapter in
        // place.
        if (recyclerView.getAdapter() != adapter) {
            recyclerView.setAdapter(adapter);
        }
    }

    /** Sends pull-to-refresh and load-more to the screen, switched as the config says. */
    void initRefreshLayout() {
        // The listener is set on every call and replaces any earlier one; the switches come from
        // the config only when one is set.
        refreshLayout.setOnRefreshLoadMoreListener(refreshListener);
        if (config != null) {
            refreshLayout.setEnableRefresh(config.isRefreshEnabled());
            refreshLayout.setEnableLoadMore(config.isLoadMoreEnabled());
        }
    }

    void showEmpty() {
        emptyView.setVisibility(View.VISIBLE);
    }

    void showContent() {
        emptyView.setVisibility(View.GONE);
    }

    void setHeaderVisible(boolean visible) {
        // A refresh layout without a header has nothing to hide, so the call is then ignored.
        if (refreshLayout.getRefreshHeader() != null) {
            refreshLayout.getRefreshHeader().getView().setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }
}
