/*
 * Shows the user's messages page by page, twelve per request, and opens a tapped message in
 * BillWebActivity. pageIndex ties the callbacks together. initView and onRefresh set it to 1 and
 * onLoadMore raises it. loadMessages sends it with the request and tells the adapter whether this
 * is the first page. Opening a message also calls markAsRead, which flags the item as read,
 * redraws its row and posts a refresh_user event.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.MessageModel;
import com.callevex.skit.main.BillWebActivity;

import app.ui.binding.HeaderIncludeBinding;
import event.EventMessage;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import app.network.BaseObserver;
import app.network.LoadingObserver;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 消息
 */
public class MessageActivity extends BaseLoadActivity<HeaderIncludeBinding> {

    /**
     * 1-based page number. It is reset to 1 for a fresh load, raised by onLoadMore for the next page,
     * and stepped back if that page fails.
     */
    public int pageIndex = 1;

    @Override
    public HeaderIncludeBinding createBinding(LayoutInflater inflater) {
        return HeaderIncludeBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.toolbar.titleText.setText("消息通知");

        // Maps MessageModel rows to MessageViewHolder, and item clicks are enabled so taps reach
        // onItemClick.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(MessageModel.class, MessageViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setItemClickEnabled(true)
                .build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        bindListeners();
        pageIndex = 1;
        loadMessages();
    }

    private void bindListeners() {
        binding.toolbar.backButton.setOnClickListener(view -> finish());
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        pageIndex = 1;
        loadMessages();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        pageIndex++;
        loadMessages();
    }

    @Override
    public void onItemClick(int position, View view) {
        // Only MessageModel items react; the bundle passes the detail URL and title under the keys
        // "url" and "title".
        Object item = adapter.getItem(position);
        if (item instanceof MessageModel) {
            MessageModel dataBean = (MessageModel) item;
            Bundle bundle = new Bundle();
            bundle.putString("url", dataBean.getDetailsUrl());
            bundle.putString("title", dataBean.getTitle());
            openActivity(BillWebActivity.class, bundle);
            // The read request goes out after the web screen opens, and the unread dot changes
            // only once the server call succeeds.
            markAsRead(dataBean, position);
        }
    }

    /**
     * Builds the page query from the current pageIndex; for example, pageIndex 3 sends
     * {"page":3,"size":12}.
     */
    public final void loadMessages() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        params.put("size", 12);
        ApiService.createUserService().getMessageList(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(MessageActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Step back from the failed page so the next onLoadMore requests the same page
                        // again.
                        if (pageIndex > 1) {
                            pageIndex--;
                        }
                        // The empty view appears only when the failure is on the first page and no
                        // rows are already shown; otherwise the existing rows stay visible.
                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After any error load-more stays off until a later successful load turns
                        // it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        finishLoadMore();
                        //解析数据
                        Gson gson = new Gson();
                        // The untyped response is round-tripped through JSON into BaseRecordModel,
                        // and its records are then converted the same way into a typed
                        // MessageModel list by way of a TypeToken.
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<MessageModel> messageModels = gson.fromJson(gson.toJson(recordModel.getRecords()), new TypeToken<List<MessageModel>>(){}.getType());
                        // pageIndex == 1 is passed as the flag, so the first page is handled
                        // differently from later ones.
                        adapter.setData(messageModels, pageIndex == 1);


                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }


                        // Load-more stays on only while this page brought rows and the adapter
                        // holds fewer items than the total. For example, 24 shown of 30 keeps it
                        // on; 30 of 30, or an empty page, sets no-more-data.
                        if (!CommonUtils.isEmpty(messageModels)) {
                            if (adapter.getItemCount() < recordModel.getTotal()) {
                                setNoMoreData(false);
                                setLoadMoreEnabled(true);
                            } else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });
    }

    /**
     * 标记为已读
     */
    public final void markAsRead(MessageModel dataBean, int position) {
        Map<String, Object> params = new HashMap<>();
        params.put("newsId", dataBean.getNewsId());
        ApiService.createUserService()
                .readNews(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(MessageActivity.this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object data) {
                        // refresh_user lets other subscribers update after a message is read.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("refresh_user"));
                        // Setting readFlag locally and redrawing only this row is enough for
                        // MessageViewHolder to hide the unread dot without reloading the list.
                        dataBean.setReadFlag(1);
                        adapter.notifyItemChanged(position);
                    }
                });
    }

}
