/*
 * Lists incoming friend applications page by page and lets the user accept them. initView sets up
 * a refreshable, load-more list of FriendModel rows and fetches page 1. onRefresh resets page to 1
 * and onLoadMore raises it, then both call loadFriendApplies, which tells the adapter whether the
 * result is page 1. The shared page field is the only paging state, so it must be set before each
 * fetch, and it is rolled back when a later page fails. Accepting a request calls the server,
 * marks the row added, posts an "ADD_FRIEND" event and sends a contact notification to the
 * applicant through RongIM.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.AddressBookModel;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.ToolbarIncludeBinding;

import event.EventMessage;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import io.rong.imkit.RongIM;
import io.rong.imlib.IRongCallback;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.ContactNotificationMessage;

import java.util.HashMap;
import java.util.Map;

import app.network.LoadingObserver;

import user.UserManager;

public class NewFriendActivity extends BaseLoadActivity<ToolbarIncludeBinding> {

    /**
     * 1-based number of the page the next or running fetch asks for. onLoadMore raises it before
     * fetching, and onError lowers it again for pages above 1.
     */
    public int page = 1;

    @Override
    public ToolbarIncludeBinding createBinding(LayoutInflater inflater) {
        return ToolbarIncludeBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.bar.titleBar.setBackgroundResource(R.color.i);
        binding.bar.titleText.setText("新的好友");
        bindBackButton();

        // Each FriendModel in the adapter is drawn by NewFriendViewHolder. Pull-to-refresh and
        // load-more land in onRefresh and onLoadMore below.
        RecyclerConfig recyclerConfig = new RecyclerConfig.RecyclerConfigBuilder()
                .register(FriendModel.class, NewFriendViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(true)
                .build();
        setRecyclerConfig(recyclerConfig);
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);

        // Reset before the first fetch so its result is treated as page 1.
        page = 1;
        loadFriendApplies();
    }

    public final void bindBackButton() {
        binding.bar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    /**
     * Requests one page of applications with the current page and a fixed size. The subscription
     * is bound to the activity's DESTROY event, so no callback runs after the screen is gone.
     */
    public final void loadFriendApplies() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // This size must stay equal to the threshold in onNext that decides whether more pages
        // exist.
        params.put("size", 12);
        ApiService.createUserService().applyList(params)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        hideLoading();
                        finishRefresh();
                        super.onError(e);
                        // A failed load-more gives its page number back. If page 3 fails, page
                        // returns to 2, so the next swipe asks for 3 again.
                        if (page > 1) {
                            page--;
                        }
                        // The empty view shows only when page 1 fails with nothing already listed.
                        // Otherwise the rows already on screen stay visible.
                        if (NewFriendActivity.this.page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // Load-more stays off after any failure until a later successful full page
                        // turns it on again, for example after a pull-to-refresh.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {
                        hideLoading();
                        finishRefresh();
                        // The response arrives as an untyped Object, so it is serialised back to
                        // JSON and parsed as AddressBookModel to reach its list.
                        String json = new Gson().toJson(o);
                        AddressBookModel webModel = new Gson().fromJson(json, AddressBookModel.class);
                        // The second argument is true only for page 1, so the adapter can tell a
                        // first load or refresh apart from an appended page.
                        adapter.setData(webModel.getList(), NewFriendActivity.this.page == 1);
                        if (NewFriendActivity.this.page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        if (!CommonUtils.isEmpty(webModel.getList())) {
                            // Only a full page of 12 enables load-more. A shorter page, for
                            // example 5 items on page 3, or an empty list marks the end.
                            if (webModel.getList().size() >= 12) {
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
     * Raises page before fetching. A page above 1 is what marks the result as a continuation in
     * loadFriendApplies.
     */
    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        ++page;
        loadFriendApplies();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // Going back to page 1 makes the next result count as a first load and re-checks the empty
        // view.
        page = 1;
        loadFriendApplies();
    }

    @Override
    public void onItemChildClick(int position, View view) {
        // Only FriendModel items are acted on; a click on any other item type does nothing.
        Object dataObj = adapter.getItem(position);
        if (dataObj instanceof FriendModel) {
            FriendModel model = (FriendModel) dataObj;
            if (view.getId() == R.id.b3) {
                // The accept call is made only for state "1". Rows in state "2" or any other state
                // ignore the tap.
                if ("1".equals(model.getState())) {
                    acceptFriendRequest(view, model.getUid());
                }
            } else if (view.getId() == R.id.j0) {
                // The applicant's nick and uid are passed under these keys to
                // ChatPersonalInfoActivity.
                Bundle bundle = new Bundle();
                bundle.putString("nick", model.getNick());
                bundle.putString("uid", model.getUid());
                openActivity(ChatPersonalInfoActivity.class, bundle);
            }
        }
    }

    /**
     * tv is cast to TextView on success, so the clicked view must be one. It is relabelled and
     * disabled in place, and the applicant's model is marked added (state "2").
     */
    public final void acceptFriendRequest(View tv, String uid) {
        Map<String, Object> params = new HashMap<>();
        params.put("uid", uid);
        // The request carries only the applicant's uid. The response body is never read; its
        // arrival alone counts as success.
        ApiService.createUserService().acceptFriend(params)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true)).subscribe(new LoadingObserver(activity, true) {
                    @Override
                    public void onError(Throwable e) {
                        // Failure handling is left to LoadingObserver. The row keeps its label,
                        // its enabled state and its model state, so the user can tap again.
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        ((TextView) tv).setText("已添加");
                        ((TextView) tv).setEnabled(false);
                        // The row's model takes state "2" too, so a rebound row stays added.
                        for (Object item : adapter.getData()) {
                            if (item instanceof FriendModel && uid.equals(((FriendModel) item).getUid())) ((FriendModel) item).setState("2");
                        }
                        // Posted only after the server has accepted, never on error.
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("ADD_FRIEND"));
                        // The notification goes from the current user's uid to the applicant's uid
                        // with operation "Request" and a fixed text saying they are now friends.
                        ContactNotificationMessage contactNotificationMessage = ContactNotificationMessage.obtain(
                                "Request",
                                UserManager.getInstance().getUser().getUid(),
                                uid,
                                "你们已经是好友了，现在可以开始聊天了"
                        );
                        // Addressed to the applicant's uid as a PRIVATE conversation, so the
                        // notice lands in the one-to-one chat with them.
                        Message rongMessage = Message.obtain(
                                uid,
                                Conversation.ConversationType.PRIVATE,
                                contactNotificationMessage
                        );
                        sendRongMessage(rongMessage);
                    }
                });
    }

    /**
     * Sends through RongIM with null push content and null push data. Every callback is empty, so
     * a success and a failure look the same here, and the accepted state shown on screen does not
     * depend on this send.
     */
    public final void sendRongMessage(Message message) {
        RongIM.getInstance().sendMessage(message,
                null,
                null,
                new IRongCallback.ISendMessageCallback() {
                    @Override
                    public void onAttached(Message msg) {
                    }

                    @Override
                    public void onSuccess(Message msg) {
                    }

                    @Override
                    public void onError(Message msg, RongIMClient.ErrorCode code) {
                    }
                });
    }
}
