/*
 * Shows one account's balance and its paged transaction records, with the "type" extra choosing
 * labels, images and colors (5 beans, 2 points, anything else balance). initView sets up the
 * header and list, shows the cached balance, then calls loadBalance. loadBalance always resets to
 * page 1 and calls loadRecords, whether the balance request succeeds or fails, so pull-to-refresh
 * reloads both. Load-more advances the page, loadRecords steps it back if that page fails, and
 * load-more is switched off once a page comes back empty or the list holds the reported total.
 */
package com.callevex.skit.mine;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.base.BaseLoadActivity;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.DensityUtil;
import com.callevex.common.util.RecyclerConfig;
import com.callevex.skit.R;
import com.callevex.skit.bean.AccountBalanceModel;
import com.callevex.skit.bean.AssetRecordModel;
import com.callevex.skit.dao.UserModel;
import com.callevex.skit.main.BillWebActivity;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.network.LoadingObserver;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.ui.binding.ListPageBinding;

import user.UserManager;

public class AssetActivity extends BaseLoadActivity<ListPageBinding> {

    /**
     * Read from the "type" extra in initView, and stays 0 if there are no extras, which falls into
     * the balance branch; it is also sent with both requests.
     */
    public int accountType;
    /**
     * Set from the balance response; until it is non-empty, tapping the tip icon does nothing.
     */
    public String tipUrl;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        loadBalance();
    }

    @Override
    public void onLoadMore(RefreshLayout refreshLayout) {
        // The page is advanced before the request; the error path of loadRecords steps it back.
        page++;
        loadRecords();
    }

    @Override
    public ListPageBinding createBinding(LayoutInflater inflater) {
        return ListPageBinding.inflate(inflater);
    }

    public final void loadBalance() {
        Map<String, Object> args = new HashMap<>();
        args.put("accountType", accountType);
        ApiService.createUserService()
                .getAccountBalance(args)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        // A failed balance request still reloads the records from the first page.
                        page = 1;
                        loadRecords();
                    }

                    @Override
                    public void onNext(Object o) {
                        Gson gson = new Gson();
                        String json = gson.toJson(o);
                        AccountBalanceModel accountBalanceModel = gson.fromJson(json, AccountBalanceModel.class);

                        // An empty quantity is shown as "0".
                        binding.name.setText(TextUtils.isEmpty(accountBalanceModel.getQuantity()) ? "0" : accountBalanceModel.getQuantity());
                        tipUrl = accountBalanceModel.getTipUrl();

                        page = 1;
                        loadRecords();
                    }
                });
    }

    /**
     * 1-based; page 1 is the only page whose setData flag is true.
     */
    public int page = 1;

    public final void loadRecords() {
        Map<String, Object> args = new HashMap<>();
        args.put("page", page);
        // Pages hold 12 records each.
        args.put("size", 12);
        args.put("accountType", accountType);
        ApiService.createUserService()
                .getAccountRecord(args)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {
                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);

                        // Both indicators are stopped because the request may have come from
                        // either refresh or load-more.
                        finishRefresh();
                        finishLoadMore();
                        // Rolls back a failed load-more: if page 3 fails, page returns to 2, so
                        // the next load-more asks for 3 again.
                        if (page > 1) {
                            page--;
                        }

                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After any error load-more stays off until a later successful response
                        // turns it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object o) {

                        finishRefresh();
                        finishLoadMore();

                        Gson gson = new Gson();
                        String json = gson.toJson(o);

                        BaseRecordModel recordModel = gson.fromJson(json, BaseRecordModel.class);

                        // Records inside BaseRecordModel are untyped, so they are serialized again
                        // and parsed with a TypeToken into AssetRecordModel objects.
                        String recordsJson = gson.toJson(recordModel.getRecords());
                        List<AssetRecordModel> records = gson.fromJson(recordsJson, new TypeToken<List<AssetRecordModel>>() {
                        }.getType());

                        // The second argument is true only for the first page.
                        adapter.setData(records, page == 1);

                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }

                        // An empty page ends paging; otherwise paging continues only while fewer
                        // items are shown than the total. With a total of 30, pages 1 and 2 leave
                        // 12 and 24 shown, so paging stays on, and page 3 brings 30, so it turns
                        // off.
                        if (CommonUtils.isEmpty(records)) {
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        } else {
                            if (adapter.getItemCount() < recordModel.getTotal()) {
                                setNoMoreData(false);
                                setLoadMoreEnabled(true);
                            } else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        }
                    }
                });
    }

    public final void initListeners() {
        binding.bar.backButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });

        binding.bar.rightLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The web page opens only once a tip URL has been received.
                if (!TextUtils.isEmpty(tipUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", tipUrl);
                    // The web page reuses this screen's title.
                    bundle.putString("title", binding.bar.titleText.getText().toString());
                    openActivity(BillWebActivity.class, bundle);
                }
            }
        });
    }

    @Override
    public void initView() {

        Bundle bundle = getIntent().getExtras();
        if (bundle != null) {
            accountType = bundle.getInt("type");
        }

        binding.bar.rightIcon.setVisibility(View.VISIBLE);
        binding.bar.rightIcon.setImageResource(R.mipmap.ic_tip);
        // Type 5 and type 2 get their own labels and images; every other value, including 3, uses
        // the balance ones.
        binding.bar.titleText.setText(accountType == 5 ? "金豆" : (accountType == 2 ? "积分" : "余额"));
        binding.desc.setText(accountType == 5 ? "我的金豆" : (accountType == 2 ? "我的积分" : "我的余额"));
        binding.back.setBackgroundResource(accountType == 5 ? R.mipmap.bg_asset_bean : (accountType == 2 ? R.mipmap.bg_asset_points : R.mipmap.bg_asset_balance));
        binding.menu.setImageResource(accountType == 5 ? R.mipmap.ic_asset_bean : (accountType == 2 ? R.mipmap.ic_asset_points : R.mipmap.ic_asset_balance));

        // Only the bean icon gets 15dp of right padding.
        binding.menu.setPadding(0, 0, accountType == 5 ?
                DensityUtil.dp2px(this, 15.0F) : 0, 0);

        // The highlight color applies only to type 3, which otherwise shares the balance labels
        // and images.
        binding.desc.setTextColor(CommonUtils.getColor(this,
                accountType == 3 ? R.color.color_highlight : R.color.color_normal));
        binding.name.setTextColor(CommonUtils.getColor(this,
                accountType == 3 ? R.color.color_highlight : R.color.color_normal));

        UserModel model = UserManager.getInstance().getUser();
        if (model != null) {
            // The cached value is shown at once, and loadBalance replaces it when its response
            // arrives.
            String value = accountType == 5 ? model.getBeanBalance() :
                    (accountType == 2 ? model.getPointsBalance() :
                            model.getRewardsBalance());
            binding.name.setText(TextUtils.isEmpty(value) ? "0" : value);
        }

        initListeners();

        // Records are shown with AssetRecordViewHolder, and load-more is enabled in the config.
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(AssetRecordModel.class, AssetRecordViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .enableLoadMore(true)
                .build());
        initRefreshLayout();
        initRecyclerView();
        setLoadMoreEnabled(true);
        // Starts the chain: balance first, then page 1 of the records.
        loadBalance();
    }

}
