/*
 * Pages through pending group join requests and approves them. loadRequests fetches page pageIndex
 * of 12, maps the record wrapper into JoinGroupModel rows, hands them to the adapter with a flag
 * set only on page 1, then decides whether more pages exist. Refresh resets to page 1, load-more
 * advances it, and errors step it back. approve sends the request's group and user ids, announces
 * the new member to the group and reloads from page 1.
 */
package com.callevex.skit.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.JoinGroupModel;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LoadingObserver;
import app.ui.binding.TitleListBinding;
import io.rong.imkit.model.GroupNotificationMessageData;
import io.rong.imlib.model.Conversation;
import io.rong.imlib.model.Message;
import io.rong.message.GroupNotificationMessage;
import manager.MessageManager;
import user.UserManager;

/**
 * Group join requests (address book "群通知"): the requests waiting in the groups the user owns,
 * one GroupRequestViewHolder row per JoinGroupModel, paged as the app's other lists. 同意 approves
 * one: the member joins, the group gets the "Add" notice and the list reloads.
 */
public class GroupRequestActivity extends BaseLoadActivity<TitleListBinding> {

    /**
     * 1-based page number.
     */
    public int pageIndex = 1;

    @Override
    public TitleListBinding createBinding(LayoutInflater inflater) {
        return TitleListBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("群通知");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(JoinGroupModel.class, GroupRequestViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setItemClickEnabled(false)
                .setDividerVisible(false)
                .build());
        // Load-more starts off and is turned on only after a response shows more records remain.
        setLoadMoreEnabled(false);
        loadRequests();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // Refresh always restarts at page 1, so the adapter gets the page-1 flag on the next
        // response.
        pageIndex = 1;
        loadRequests();
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        // Incremented before the request and undone by onError if it fails.
        pageIndex++;
        loadRequests();
    }

    public final void loadRequests() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", pageIndex);
        // The server's total, not this size, decides when paging stops.
        params.put("size", 12);
        ApiService.createUserService().getGroupJoinList(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        finishLoadMore();
                        Gson gson = new Gson();
                        // The answer is converted twice through JSON: first to the record wrapper
                        // for records and total, then the records to a typed list through a
                        // TypeToken, since generic types are erased at runtime.
                        BaseRecordModel baseRecordModel = gson.fromJson(gson.toJson(o), BaseRecordModel.class);
                        List<JoinGroupModel> models = gson.fromJson(gson.toJson(baseRecordModel.getRecords()),
                                new TypeToken<List<JoinGroupModel>>() {
                                }.getType());
                        adapter.setData(models, pageIndex == 1);
                        // The empty state appears only when the first page comes back empty; an
                        // empty later page keeps earlier rows visible.
                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // More exists only if this page had rows and fewer rows are shown than the
                        // total; for example total 30 with 24 shown gives more, while 24 of 24
                        // stops, and an empty page stops paging even if the total is larger.
                        boolean more = !CommonUtils.isEmpty(models) && adapter.getItemCount() < baseRecordModel.getTotal();
                        // Both calls follow the same flag so the footer and the load-more gesture
                        // agree.
                        setNoMoreData(!more);
                        setLoadMoreEnabled(more);
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        finishLoadMore();
                        // Guarded at 1 so a failed refresh or first load never leaves page 0; the
                        // failed page is asked for again on the next load-more.
                        if (pageIndex > 1) pageIndex--;
                        if (pageIndex == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After a failure load-more stays off until a later successful response
                        // turns it back on.
                        setLoadMoreEnabled(false);
                    }
                });
    }

    /**
     * The row's 同意 button approves its request; the avatar does nothing.
     */
    @Override
    public void onItemChildClick(int position, View view) {
        Object item = adapter.getItem(position);
        // Only the e3 view approves; clicks on any other child of the row are ignored.
        if (item instanceof JoinGroupModel && view.getId() == R.id.e3) {
            approve((JoinGroupModel) item);
        }
    }

    public final void approve(JoinGroupModel model) {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", model.getGroupId());
        // Both ids come from the row itself, so requests from different groups are approved
        // independently.
        map.put("uid", model.getUid());
        ApiService.createUserService().agreeGroupJoin(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // The group's "Add" notice, as CreateGroupActivity sends it for added members.
                        GroupNotificationMessageData data = new GroupNotificationMessageData();
                        // Built only after the backend approves, so a failed approval never
                        // announces a member.
                        data.setOperatorNickname(UserManager.getInstance().getUser().getNick());
                        data.setTargetUserIds(Collections.singletonList(model.getUid()));
                        data.setTargetUserDisplayNames(Collections.singletonList(model.getName()));
                        // The sender is the current user and Add is the operation; the data JSON
                        // names the operator and the single added member by uid and display name.
                        GroupNotificationMessage messageContent = GroupNotificationMessage.obtain(UserManager.getInstance().getUser().getUid(),
                                "Add", new Gson().toJson(data), "新成员加入群");
                        MessageManager.getInstance().sendMessage(Message.obtain(model.getGroupId(), Conversation.ConversationType.GROUP, messageContent));
                        // Reloads from page 1 so the approved request leaves the list and paging
                        // restarts from the top.
                        pageIndex = 1;
                        loadRequests();
                    }
                });
    }
}
