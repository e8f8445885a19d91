/*
 * Lists the user's group chats and opens a conversation on tap. initView sets a one-type list and
 * calls loadGroupList, which pull-to-refresh also calls; each success replaces the whole list with
 * the answer's nested list and picks the empty or content state. Tapping a row hands its id and
 * name to the messaging library's startGroupChat.
 */
package com.callevex.skit.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.dao.GroupModel;
import com.google.gson.Gson;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import com.trello.rxlifecycle2.android.ActivityEvent;

import app.network.BaseObserver;
import app.ui.binding.TitleListBinding;
import io.rong.imkit.RongIM;

/**
 * The user's group chats (address book "群聊"), from getChatGroupList in one response. Tapping a
 * group opens its conversation.
 */
public class GroupListActivity extends BaseLoadActivity<TitleListBinding> {

    @Override
    public TitleListBinding createBinding(LayoutInflater inflater) {
        return TitleListBinding.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleText.setText("群聊");
        binding.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(GroupModel.class, GroupListViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .build());
        // Paging is off because the answer holds every group at once.
        setLoadMoreEnabled(false);
        loadGroupList();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        loadGroupList();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof GroupModel) {
            GroupModel model = (GroupModel) item;
            // The group name goes along as the conversation title.
            RongIM.getInstance().startGroupChat(this, model.getGroupId(), model.getName());
        }
    }

    public final void loadGroupList() {
        ApiService.createUserService().getChatGroupList()
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onNext(Object o) {
                        // Called on both success and failure so a pull-to-refresh always ends.
                        finishRefresh();
                        Gson gson = new Gson();
                        // The response is {list: [group, ...]}, read through GroupModel's list.
                        GroupModel groupModel = gson.fromJson(gson.toJson(o), GroupModel.class);
                        // Replaces the whole list on every call, so refreshing never duplicates
                        // groups.
                        adapter.setData(groupModel.getList());
                        if (CommonUtils.isEmpty(groupModel.getList())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        // A failed refresh keeps any groups already shown; only a list with no
                        // rows switches to the empty state, for example when the first load fails.
                        if (adapter.getItemCount() == 0) {
                            showEmpty();
                        }
                    }
                });
    }
}
