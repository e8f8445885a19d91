package com.callevex.skit.chat;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.JoinGroupModel;
import com.scwang.smart.refresh.layout.api.RefreshLayout;

import app.ui.binding.TitleListBinding;

/**
 * Group join requests (address book "群通知"), one GroupRequestViewHolder row per JoinGroupModel.
 * The backend offers no call that lists or approves join requests, so the list stays empty and
 * the rows' accept button has nothing to call.
 */
public class GroupRequestActivity extends BaseLoadActivity<TitleListBinding> {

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
        setLoadMoreEnabled(false);
        showEmpty();
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        finishRefresh();
        showEmpty();
    }

    /**
     * Avatar and accept button of a row: no request can be approved, so nothing happens.
     */
    @Override
    public void onItemChildClick(int position, View view) {
    }
}
