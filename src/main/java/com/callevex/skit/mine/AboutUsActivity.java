/*
 * Shows an about screen with the app name, version, the signed-in user's uid (or a login prompt),
 * and a list of link entries taken from the shared config model. initView fills the header and
 * list, then shows the config cached in UserManager, or fetches it with loadConfig when none is
 * cached. A fetched config is stored in UserManager before it is shown, so later visits skip the
 * request. Tapping an entry with a non-empty value opens BillWebActivity with that value as "url"
 * and its label as "title".
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.callevex.common.base.BaseActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.util.CommonUtils;
import com.callevex.skit.bean.ConfigModel;
import com.callevex.skit.bean.ConfigUrlModel;
import com.callevex.skit.main.BillWebActivity;

import com.chad.library.adapter4.BaseQuickAdapter;

import java.util.HashMap;

import app.network.LoadingObserver;

import app.ui.binding.RefreshListBinding;

import app.adapter.ConfigUrlAdapter;

import user.UserManager;

public class AboutUsActivity extends BaseActivity<RefreshListBinding> {

    /**
     * Assigned in initView; showUrls dereferences it, so showUrls must not run before initView has
     * created the adapter.
     */
    public ConfigUrlAdapter urlAdapter;

    public final void loadConfig() {
        HashMap<String, Object> args = new HashMap<>();
        // Sends an empty argument map, and the stream is bound to DESTROY so the subscription is
        // disposed once the activity is destroyed.
        ApiService.createUserService()
                .getInitConfig(args)
                .compose(bindUntilEvent(com.trello.rxlifecycle2.android.ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object o) {
                        // The response arrives untyped, so it is serialized back to JSON and
                        // parsed again as ConfigModel to get a typed object.
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        ConfigModel model = gson.fromJson(json, ConfigModel.class);

                        // Caching the config here lets the next visit take the showUrls branch in
                        // initView instead of requesting again.
                        UserManager.getInstance().setConfig(model);
                        showUrls(model);
                    }
                });
    }

    @Override
    public RefreshListBinding createBinding(LayoutInflater inflater) {
        return RefreshListBinding.inflate(inflater);
    }

    public final void showUrls(ConfigModel model) {
        urlAdapter.submitList(model.getUrlList());
    }

    @Override
    public void initView() {
        binding.header.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // Both gestures are off because the list is filled once from the config and has no paging.
        binding.refreshLayout.setEnableRefresh(false);
        binding.refreshLayout.setEnableLoadMore(false);
        binding.header.titleText.setText("关于我们");
        binding.titleText.setText(CommonUtils.getAppName(this));
        binding.footerText.setText(CommonUtils.getVersionName(this));

        binding.list.setLayoutManager(new LinearLayoutManager(this));
        // The field is assigned inline so that showUrls, called later in this method or from
        // loadConfig, has an adapter to submit to.
        binding.list.setAdapter(urlAdapter = new ConfigUrlAdapter());

        urlAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter baseAdapter, View view, int position) {
                ConfigUrlModel model = (ConfigUrlModel) baseAdapter.getItem(position);
                // Entries whose value is empty do nothing on tap.
                if (!TextUtils.isEmpty(model.getValue())) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", model.getValue());
                    bundle.putString("title", model.getLabel());
                    openActivity(BillWebActivity.class, bundle);
                }

            }
        });

        if (UserManager.getInstance().isLogin()) {
            // Concatenating with an empty string makes the argument a String, so setText treats
            // the uid as text.
            binding.subtitleText.setText("" +
                    UserManager.getInstance().getUser().getUid());
        } else {
            binding.subtitleText.setText("去登录");
        }

        ConfigModel model = UserManager.getInstance().getConfig();

        // The network is used only when no config has been cached yet.
        if (model == null) {
            loadConfig();
        } else {
            showUrls(model);
        }

    }

}
