/*
 * Lists every account stored in the local database, followed by an "add account" row. The user can
 * switch to a stored account or open login to add one. The adapter holds mixed items, UserModel
 * rows and one String row, each mapped to its own view holder by class in the recycler config.
 * onItemClick tells them apart with instanceof. Switching needs confirmation, then replaces the
 * current user in UserManager, sets result 10003, posts an "update_userInfo" event and closes.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import app.ui.binding.ToolbarContainerBinding2;

import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.db.DBUtil;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.login.LoginActivity;

import app.dialog.ConfirmDialog;

import event.EventMessage;

import org.greenrobot.eventbus.EventBus;

import io.rong.imkit.RongIM;

import java.util.List;

import user.UserManager;

public class SwitchAccountActivity extends BaseLoadActivity<ToolbarContainerBinding2> {

    @Override
    public ToolbarContainerBinding2 createBinding(LayoutInflater inflater) {
        return ToolbarContainerBinding2.inflate(inflater);
    }

    @Override
    public void initView() {
        binding.titleBar.titleText.setText("切换账号");
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(UserModel.class, AccountViewHolder.class)
                .register(String.class, AddAccountViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .enableLoadMore(false)
                .build());

        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(false);

        binding.titleBar.titleBar.setOnClickListener(v -> {
            finish();
        });

        // 从数据库获取数据
        List<UserModel> userModels = DBUtil.getUserService().queryAll();
        // The query result is shown as it is, so an empty table leaves only the add row. That row
        // is appended after setData so it always sits last.
        adapter.setData(userModels);
        adapter.add("添加账号");
    }

    @Override
    public void onItemClick(int position, View v) {
        Object obj = adapter.getItem(position);
        if (obj instanceof String) { // 添加账号
            Bundle bundle = new Bundle();
            // Login is opened with type 1 in its bundle, and no result is expected from it here.
            bundle.putInt("type", 1);
            openActivity(LoginActivity.class, bundle);
        } else if (obj instanceof UserModel) { // 切换账号
            UserModel account = (UserModel) obj;
            // Any non-zero isLogin flag marks the active account, so tapping it does nothing and
            // no dialog opens.
            if (account.getIsLogin()!=0) { // 已经登录的账号
                return;
            }
            new ConfirmDialog(this)
                    .build()
                    .setSubHintText("切换账户")
                    .setHintText("是否切换当前登录账户")
                    .setCallback(new ConfirmDialog.Callback() {
                        @Override
                        public void onConfirm() {
                            // The old user must be flagged and logged out of RongIM before
                            // setUser, because afterwards getUser returns the new
                            // account.
                            if (UserManager.getInstance().isLogin()) {
                                // 更新旧账户是否登录状态
                                UserManager.getInstance().getUser().setIsLogin(0);
                                // 退出登录融云
                                RongIM.getInstance().logout();
                            }
                            // 设置新的账户
                            UserManager.getInstance().setUser(account);
                            // 设置页面返回
                            setResult(10003);
                            // The event is posted after setUser, so a subscriber that reads
                            // UserManager when it arrives sees the new account.
                            EventBus.getDefault().post(new EventMessage("update_userInfo"));
                            finish();
                        }

                        @Override
                        public void onCancel() {

                        }
                    }).show();
        }

    }
}
