/*
 * Shows the support contacts returned by the user service and opens a private chat with the one
 * tapped. initView sets the title and back button, configures a vertical list whose FriendModel
 * rows are drawn by CustomerViewHolder, and runs the first load. Pull-to-refresh runs the same
 * load again. Load-more is turned off because the request takes no page. A successful response is
 * re-parsed into CustomerModel: a non-empty list fills the adapter and shows the content, and an
 * empty list shows the empty view, as a failed request does.
 */
package com.callevex.skit.mine;

import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.bean.CustomerModel;
import com.callevex.skit.dao.FriendModel;

import app.ui.binding.ToolbarContainerBinding;

import io.rong.imkit.RongIM;

import app.network.LoadingObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class CustomerServiceActivity extends BaseLoadActivity<ToolbarContainerBinding> {
    @Override
    public ToolbarContainerBinding createBinding(LayoutInflater layoutInflater) {
        return ToolbarContainerBinding.inflate(layoutInflater);
    }

    @Override
    public void onRefresh(RefreshLayout loadArgs) {
        loadCustomerServiceList();
    }

    @Override
    public void onItemClick(int position, View view) {
        // The position comes from the adapter, and the instanceof check makes taps on anything
        // other than a FriendModel do nothing.
        Object item = adapter.getItem(position);
        if (item instanceof FriendModel) {
            FriendModel friendModel = (FriendModel) item;
            // The conversation is keyed by the contact's uid, and the nickname is passed along
            // with it for display.
            RongIM.getInstance().startPrivateChat(activity, friendModel.getUid(), friendModel.getNick());
        }
    }

    @Override
    public void initView() {
        binding.includeBinding.titleText.setText("在线客服");
        binding.includeBinding.backButton.setOnClickListener(v -> {
            finish();
        });
        // FriendModel is the only registered item type, so CustomerViewHolder can cast every item
        // it receives without checking.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(FriendModel.class, CustomerViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(activity))
                .setRefreshEnabled(true).build());
        initRefreshLayout();
        initRefreshLayout();
        // The whole list arrives in one response, so there is no further page to fetch.
        setLoadMoreEnabled(false);
        loadCustomerServiceList();
    }

    public final void loadCustomerServiceList() {
        ApiService.createUserService().getCustomerServiceList().compose(applySchedulers())
                .compose(withLoading(false)).subscribe(new LoadingObserver(activity) {

                    @Override
                    public void onError(Throwable e) {
                        // Loading is hidden and the empty view shown before the base observer
                        // handles the error, so a failed request never leaves the spinner up.
                        hideLoading();
                        showEmpty();
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        hideLoading();
                        Gson gson = new Gson();
                        // The observer hands back an untyped Object, so it is written back to JSON
                        // and read again as CustomerModel to reach its list.
                        CustomerModel customerModel = gson.fromJson(gson.toJson(obj), CustomerModel.class);
                        if (!CommonUtils.isEmpty(customerModel.getList())) {
                            showContent();
                            adapter.setData(customerModel.getList());
                        } else {
                            showEmpty();
                        }
                    }
                });
    }
}
