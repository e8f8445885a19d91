/*
 * Shows one group's settings screen and reacts to events posted from its sub-screens. initView
 * reads groupId from the extras, registers with EventBus, sets a one-row list and calls
 * loadGroupInfo, which fetches the group, titles the screen with the member count and sets the
 * row. onItemChildClick opens the member list; onEventMainThread reloads, opens member add or
 * removal, dissolves the group or saves the join switch. groupId must be read before any request,
 * since every request sends it.
 */
package com.callevex.skit.chat;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.dao.GroupModel;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.BaseObserver;
import app.ui.binding.TitleListBinding;
import event.EventMessage;
import user.UserManager;

/**
 * Group settings of the group in extra "groupId" (opened from a group conversation's more icon).
 * The group from getChatGroupInfo is shown as one GroupSetViewHolder row, which opens the rename,
 * QR code and announcement screens itself; its member entry (tipText) is handled here and opens
 * AllGroupPeopleActivity. The member grid there posts GROUP_ADD / GROUP_DELETE, which open
 * CreateGroupActivity to add (mode 1) or remove (mode 2) members; REFRESH_GROUP_INFO reloads;
 * QUIT_GROUP (removal that would leave fewer than three, confirmed there) dissolves the group;
 * group_invite (the owner's join approval switch) is stored at the backend.
 */
public class GroupInfoActivity extends BaseLoadActivity<TitleListBinding> {

    /**
     * Read once from the extras; stays null without them, and requests are then sent with a null
     * groupId.
     */
    public String groupId;
    /**
     * Last group loaded; null until the first success, which onError uses to tell a failed first
     * load from a failed refresh.
     */
    public GroupModel groupModel;

    @Override
    public TitleListBinding createBinding(LayoutInflater inflater) {
        return TitleListBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("聊天信息");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Registered here and unregistered in onDestroy, so events from the member grid arrive
        // only while this screen exists.
        EventBus.getDefault().register(this);
        Bundle extras = getIntent().getExtras();
        if (extras != null) {
            groupId = extras.getString("groupId");
        }
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(GroupModel.class, GroupSetViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setItemClickEnabled(false)
                .setDividerVisible(false)
                .build());
        // The group arrives in one response, so there is nothing to load more.
        setLoadMoreEnabled(false);
        // The first load runs with withLoading(false); the page's own states come from showContent
        // and showEmpty instead.
        loadGroupInfo();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView; skipping it would keep this activity reachable
        // from EventBus after it closes.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadGroupInfo();
    }

    /**
     * Shared by the first load, pull-to-refresh and REFRESH_GROUP_INFO; each success replaces the
     * single row, so repeated calls never stack rows.
     */
    public final void loadGroupInfo() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        ApiService.createUserService().getChatGroupInfo(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        finishRefresh();
                        Gson gson = new Gson();
                        // Round-trips the untyped answer through JSON to map it onto GroupModel,
                        // since the observer hands over a plain Object.
                        groupModel = gson.fromJson(gson.toJson(o), GroupModel.class);
                        // For example, a getNumber of 8 gives the title 聊天信息(8).
                        binding.titleText.setText(String.format("聊天信息(%s)", groupModel.getNumber()));
                        List<GroupModel> list = new ArrayList<>();
                        // The list always holds exactly this one group, so position 0 is the only
                        // row onItemChildClick sees.
                        list.add(groupModel);
                        adapter.setData(list);
                        showContent();
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        // A failed refresh keeps the group already shown; only a failure before
                        // any success switches to the empty state.
                        if (groupModel == null) {
                            showEmpty();
                        }
                    }
                });
    }

    /**
     * The settings row reports only its member entry (tipText) here: it opens the member list,
     * as manager when the current user owns the group.
     */
    @Override
    public void onItemChildClick(int position, View view) {
        // The clicked view is not checked, so every child click reaching here opens the member
        // list.
        Object item = adapter.getItem(position);
        if (item instanceof GroupModel) {
            GroupModel model = (GroupModel) item;
            Bundle bundle = new Bundle();
            // Passed under the key group, unlike the groupId key used when opening
            // CreateGroupActivity.
            bundle.putString("group", model.getGroupId());
            bundle.putBoolean("isGroupManager", isOwner(model));
            openActivity(AllGroupPeopleActivity.class, bundle);
        }
    }

    public final boolean isOwner(GroupModel model) {
        // A null owner uid counts as not owner, so such a group never opens the member list in
        // manager mode.
        return model.getUid() != null && model.getUid().equals(UserManager.getInstance().getUser().getUid());
    }

    /**
     * Runs on the main thread so the handlers may touch views and start activities; event types
     * are matched by exact string, and any other type is ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(EventMessage event) {
        if ("REFRESH_GROUP_INFO".equals(event.getType())) {
            loadGroupInfo();
        } else if ("GROUP_ADD".equals(event.getType()) || "GROUP_DELETE".equals(event.getType())) {
            // The add / delete slots of the member grid: CreateGroupActivity picks contacts to add
            // (mode 1) or members to remove (mode 2).
            Bundle bundle = new Bundle();
            // The screen's own groupId is sent, not the loaded model's, so this works even before
            // the first load succeeds.
            bundle.putString("groupId", groupId);
            bundle.putInt("isAddGroupMember", "GROUP_ADD".equals(event.getType()) ? 1 : 2);
            openActivity(CreateGroupActivity.class, bundle);
        } else if ("QUIT_GROUP".equals(event.getType())) {
            dissolveGroup();
        } else if ("group_invite".equals(event.getType())) {
            // The owner's join approval switch: 2 on, 1 off, stored through the group's update call.
            Map<String, Object> map = new HashMap<>();
            map.put("groupId", groupId);
            // Bundle.getInt returns 0 when group_invite is missing, and 0 is then sent as the
            // switch value.
            map.put("switch", event.getBundle().getInt("group_invite"));
            ApiService.createUserService().groupUpdate(map)
                    .compose(bindUntilEvent(ActivityEvent.DESTROY))
                    .compose(applySchedulers())
                    .subscribe(new BaseObserver(this) {
                        // Success needs no action and the screen is not reloaded; failures go to
                        // BaseObserver's handling.
                        @Override
                        public void onNext(Object o) {
                        }
                    });
        }
    }

    /**
     * The owner leaves the group, which dissolves it; the conversation screen then removes the
     * conversation and closes, and so does this screen.
     */
    public final void dissolveGroup() {
        Map<String, Object> map = new HashMap<>();
        map.put("groupId", groupId);
        // The current user's id is sent as the member leaving.
        map.put("uid", UserManager.getInstance().getUserId());
        ApiService.createUserService().groupQuit(map)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(true))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // Posted before finish so the conversation screen, still registered,
                        // receives it while this one closes; the event carries no group id.
                        EventBus.getDefault().post(new EventMessage("REMOVE_CONVERSATION"));
                        finish();
                    }
                });
    }
}
