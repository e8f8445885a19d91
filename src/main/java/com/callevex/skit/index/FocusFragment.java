/*
 * Shows two lists: a small grid of recommended authors in binding.banners and a paged list of
 * followed authors, where each row shows that author's dramas. First load, pull-to-refresh and the
 * three follow-related EventBus messages all go through loadRecommend with type 0, which then
 * resets page to 1 and calls loadFocusList; load-more only advances page and calls loadFocusList.
 * Following or unfollowing from the grid goes through toggleFocus, which updates the grid row,
 * posts a "fragment_focus" message and reloads the first page. Every request reads or writes the
 * shared page field.
 */
package com.callevex.skit.index;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadOtherFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorInfoModel;
import com.callevex.skit.bean.DefStateModel;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.network.BaseObserver;

import org.greenrobot.eventbus.ThreadMode;

import app.adapter.AuthorListAdapter;

import app.ui.binding.GridListBinding;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import event.EventMessage;

import com.trello.rxlifecycle2.android.FragmentEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FocusFragment extends BaseLoadOtherFragment<GridListBinding> {
    /**
     * Current page of the focus list, starting at 1. onLoadMore increments it before the request
     * and a failed load steps it back, so a failed load-more from page 2 leaves it at 2 again.
     */
    public int page = 1;
    /**
     * Adapter for the recommended-author grid (binding.banners). It is separate from the inherited
     * adapter, which holds the focus list.
     */
    public AuthorListAdapter authorAdapter;

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        showLoading();
        // The page is advanced before the request is made; loadFocusList's onError undoes the
        // increment if the request fails.
        page += 1;
        loadFocusList();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        showLoading();
        // The focus list is not loaded directly here; loadRecommend with type 0 reloads it from
        // page 1 on both success and error.
        loadRecommend(0);
    }

    /**
     * Fetches one page of 12 followed authors into adapter, using the current value of page.
     */
    public final void loadFocusList() {
        Map<String, Object> map = new HashMap<>();
        map.put("page", page);
        map.put("size", 12);
        // The subscription is bound to the fragment's DESTROY event, so a response that arrives
        // after destruction does not reach the observer.
        ApiService.createIndexService()
                .getIndexFocusList(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {

                    @Override
                    public void onNext(Object obj) {
                        // All three indicators are stopped, whichever gesture started the request.
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The response is round-tripped through JSON to read it as a
                        // BaseRecordModel, and its records go through JSON again with a TypeToken
                        // so that Gson builds AuthorInfoModel elements rather than generic maps.
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(obj), BaseRecordModel.class);
                        List<AuthorInfoModel> list = gson.fromJson(
                                gson.toJson(recordModel.getRecords()),
                                new TypeToken<List<AuthorInfoModel>>() {
                                }.getType()
                        );
                        // The second argument is true only for the first page, which separates a
                        // fresh list from an appended page.
                        adapter.setData(list, page == 1);
                        // The empty view appears only when the first page leaves the adapter with
                        // no data; an empty later page keeps the existing rows visible.
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        if (!CommonUtils.isEmpty(list)) {
                            // Load-more stays on while the adapter holds fewer items than the
                            // server total. For example, with a total of 30, two pages give 24
                            // items and paging continues; the third page brings 30 and paging
                            // stops.
                            if (adapter.getItemCount() < recordModel.getTotal()) {
                                setNoMoreData(false);
                                setLoadMoreEnabled(true);
                            } else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            // An empty page also ends paging, whatever total the server reports.
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                        finishRefresh();
                        finishLoadMore();
                        // Step back from a failed load-more so the next attempt requests the same
                        // page; page never drops below 1.
                        if (page > 1) {
                            page -= 1;
                        }
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After any failure, load-more stays off until a later non-empty page
                        // below the total turns it back on.
                        setLoadMoreEnabled(false);
                    }
                });
    }

    @Override
    public void onItemChildClick(int position, View view) {
        Object object = adapter.getItem(position);
        if (object instanceof AuthorInfoModel) {
            AuthorInfoModel infoModel = (AuthorInfoModel) object;
            // In the focus list, only a click on the R.id.k1 view opens the author page.
            if (view.getId() == R.id.k1) {
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", infoModel.getAccountId());
                bundle.putString("avatar", infoModel.getAvatar());
                bundle.putString("accountName", infoModel.getAccountName());
                // isFocusOn is fixed at 1 for rows of this list. The recommended grid passes each
                // item's own getIsFocus value instead.
                bundle.putInt("isFocusOn", 1);
                openActivity(AuthorActivity.class, bundle);
            }
        }
    }

    @Override
    public GridListBinding createBinding(LayoutInflater layoutInflater, ViewGroup viewGroup) {
        return GridListBinding.inflate(layoutInflater, viewGroup, false);
    }

    // type 0 reloads the focus list from the first page afterwards
    public final void loadRecommend(int type) {
        Map<String, Object> map = new HashMap<>();
        // Asks for four recommended authors for the grid.
        map.put("size", 4);
        ApiService.createIndexService()
                .recommendFocus(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed recommendation does not block the focus list: type 0 still
                        // reloads page 1, and any other type only clears the loading state.
                        if (type == 0) {
                            page = 1;
                            loadFocusList();
                        } else {
                            hideLoading();
                        }
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(obj), BaseRecordModel.class);
                        List<AuthorInfoModel> list = gson.fromJson(
                                gson.toJson(recordModel.getRecords()),
                                new TypeToken<List<AuthorInfoModel>>() {
                                }.getType()
                        );
                        // The grid is filled before the focus-list request starts, so the two
                        // requests run one after the other.
                        authorAdapter.setModels(list);
                        if (type == 0) {
                            page = 1;
                            loadFocusList();
                        } else {
                            // Type 1, used by the noMore click, refreshes only the grid and ends
                            // the loading its caller showed.
                            hideLoading();
                        }
                    }
                });
    }

    public final void toggleFocus(AuthorInfoModel item, int position) {
        // If this request fails, onError hides the loading. If it succeeds, the loading is hidden
        // by the response to the loadFocusList call that follows.
        showLoading();
        Map<String, Object> map = new HashMap<>();
        // Only the account id is sent, so the new follow state is read from the response rather
        // than computed here.
        map.put("accountId", item.getAccountId());
        ApiService.createIndexService()
                .toFocusOn(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        hideLoading();
                    }

                    @Override
                    public void onNext(Object obj) {
                        Gson gson = new Gson();
                        DefStateModel defStateModel = gson.fromJson(gson.toJson(obj), DefStateModel.class);
                        // The returned state updates the clicked grid row and is broadcast with
                        // the account id under "fragment_focus". This fragment's own handler
                        // ignores that type, so the post does not start a second reload here.
                        authorAdapter.updateFollowState(position, defStateModel.getState());
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", item.getAccountId());
                        bundle.putInt("isFocus", defStateModel.getState());
                        EventBus.getDefault().post(new EventMessage(bundle, "fragment_focus"));
                        // The focus list is reloaded from page 1 so it reflects the change. The
                        // recommendations are not reloaded.
                        page = 1;
                        loadFocusList();
                    }
                });
    }

    @Override
    public void loadData() {
        // The first load follows the same path as pull-to-refresh.
        showLoading();
        loadRecommend(0);
    }

    @Override
    public void initView() {
        // The isRegistered check keeps EventBus from throwing on a second register if initView
        // runs again on the same instance.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // Focus-list rows of type AuthorInfoModel are drawn by FocusVideoViewHolder in a vertical
        // list, with pull-to-refresh enabled.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder().register(AuthorInfoModel.class, FocusVideoViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(getContext())).setRefreshEnabled(true).build());
        initRefreshLayout();
        initRecyclerView();
        // Load-more starts enabled; the first focus-list response then sets it from the server
        // total.
        setLoadMoreEnabled(true);
        // authorAdapter is created here, so loadRecommend and toggleFocus depend on initView
        // having run before them.
        authorAdapter = new AuthorListAdapter(getContext());
        binding.banners.setAdapter(authorAdapter);
        authorAdapter.setOnItemClickListener(new AuthorListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int position) {
                Object object = authorAdapter.getItem(position);
                if (object instanceof AuthorInfoModel) {
                    AuthorInfoModel infoModel = (AuthorInfoModel) object;
                    // The follow button toggles the follow state in place. Any other click in the
                    // grid opens the author page with the item's current follow flag.
                    if (view.getId() == R.id.btn_focus) {
                        toggleFocus(infoModel, position);
                    } else {
                        Bundle bundle = new Bundle();
                        bundle.putLong("accountId", infoModel.getAccountId());
                        bundle.putString("avatar", infoModel.getAvatar());
                        bundle.putString("accountName", infoModel.getAccountName());
                        bundle.putInt("isFocusOn", infoModel.getIsFocus());
                        openActivity(AuthorActivity.class, bundle);
                    }
                }
            }
        });
        // Tapping the noMore view reloads only the recommended grid, leaving the focus list and
        // page unchanged.
        binding.noMore.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showLoading();
                loadRecommend(1);
            }
        });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // This matches the register in initView, so events stop reaching the fragment once it is
        // destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage messageEvent) {
        // Each of these three messages triggers a full reload: recommendations first, then the
        // focus list from page 1. "fragment_focus" is not among them.
        if ("author_focus".equals(messageEvent.getType()) || "my_focus".equals(messageEvent.getType())
                || "recommend_focus".equals(messageEvent.getType())) {
            loadRecommend(0);
        }
    }
}
