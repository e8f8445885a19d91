/*
 * Lists the user's redeem codes page by page and lets the user redeem a code that is typed in or
 * picked from the list. The page field is shared by refresh, load-more and both response handlers.
 * Refresh and a successful redemption reset it to 1, load-more raises it before requesting, and a
 * failed load lowers it again. Each response is re-parsed into BaseRecordModel, whose records
 * become RedeemCodeModel items. The record total decides whether more pages can load. Picking an
 * unused code copies it into the input and marks its row through the adapter's "position" extra,
 * which ExchangeViewHolder reads.
 */
package com.callevex.skit.mine;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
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
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.RedeemCodeModel;

import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import app.ui.binding.SearchBinding2;

import event.EventMessage;

import com.trello.rxlifecycle2.android.ActivityEvent;

import app.network.LoadingObserver;

import com.scwang.smart.refresh.layout.api.RefreshLayout;

public class ExchangeActivity extends BaseLoadActivity<SearchBinding2> {
    /**
     * A 1-based page number that is sent as the "page" request parameter.
     */
    public int page = 1;

    @Override
    public SearchBinding2 createBinding(LayoutInflater layoutInflater) {
        return SearchBinding2.inflate(layoutInflater);
    }

    @Override
    public void initView() {
        binding.titleBar.titleText.setText("兑换码");
        setClickListeners();
        setRecyclerConfig(new RecyclerConfig.RecyclerConfigBuilder()
                .register(RedeemCodeModel.class, ExchangeViewHolder.class)
                .setLayoutManager(new LinearLayoutManager(this))
                .setRefreshEnabled(true).build());
        initRefreshLayout();
        initRefreshLayout();
        setLoadMoreEnabled(true);
        page = 1;
        loadRedeemRecords();

        binding.searchInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The redeem button is emptyText, and it is enabled only while the input holds at
                // least one character, so an empty code cannot be submitted.
                binding.emptyText.setEnabled(!TextUtils.isEmpty(s.toString()));
            }

            @Override
            public void afterTextChanged(Editable s) {
            }
        });
    }

    public final void loadRedeemRecords() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        // Each request asks for 12 records, and the total from the response decides whether more
        // are fetched.
        params.put("size", 12);
        if (page == 1) {
            // A first-page load resets the selected-row marker to -1, which matches no position.
            // ExchangeViewHolder unboxes this extra, so it must be set before any row binds, and
            // the first load in initView does that.
            adapter.putExtra("position", -1);
        }
        ApiService.createUserService().getRedeemCode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                        finishRefresh();
                        hideLoading();
                        // A failed load-more undoes the increment, so the retry asks for the same
                        // page. For example, page 3 fails, page drops back to 2, and the next
                        // onLoadMore requests 3 again.
                        if (page > 1) {
                            page--;
                        }
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        // After any failure, load-more stays off until a successful response turns
                        // it back on.
                        setLoadMoreEnabled(false);
                    }

                    @Override
                    public void onNext(Object obj) {
                        finishRefresh();
                        hideLoading();
                        Gson gson = new Gson();
                        BaseRecordModel recordModel = gson.fromJson(gson.toJson(obj), BaseRecordModel.class);
                        Type type = new TypeToken<List<RedeemCodeModel>>() {
                        }.getType();
                        // The TypeToken keeps the List element type, so Gson builds
                        // RedeemCodeModel objects instead of generic maps.
                        List<RedeemCodeModel> list = gson.fromJson(gson.toJson(recordModel.getRecords()), type);
                        // The second argument tells the adapter whether this is the first page.
                        adapter.setData(list, page == 1);
                        if (page == 1 && CommonUtils.isEmpty(adapter.getData())) {
                            showEmpty();
                        } else {
                            showContent();
                        }
                        if (!CommonUtils.isEmpty(list)) {
                            // More pages remain while fewer items are shown than the total. For
                            // example, with a total of 30, two pages give 24 items and load-more
                            // stays on, and a third page brings 30 and stops it.
                            if (adapter.getItemCount() < recordModel.getTotal()) {
                                setNoMoreData(false);
                                setLoadMoreEnabled(true);
                            } else {
                                setNoMoreData(true);
                                setLoadMoreEnabled(false);
                            }
                        } else {
                            // An empty page ends paging even if the reported total suggests more
                            // records.
                            setNoMoreData(true);
                            setLoadMoreEnabled(false);
                        }
                    }
                });

    }

    public final void setClickListeners() {
        binding.titleBar.backButton.setOnClickListener(view -> {
            CommonUtils.hideKeyboard(this, binding.searchInput);
            finish();
        });
        binding.emptyText.setOnClickListener(view -> {
            CommonUtils.hideKeyboard(this, binding.searchInput);
            useRedeemCode();
        });
    }

    public final void useRedeemCode() {
        Map<String, Object> params = new HashMap<>();
        // The input text is sent as typed, with no trimming.
        params.put("redeemCode", binding.searchInput.getText().toString());
        ApiService.createUserService().useRedeemCode(params)
                .compose(bindUntilEvent(ActivityEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(this) {

                    @Override
                    public void onError(Throwable e) {
                        super.onError(e);
                    }

                    @Override
                    public void onNext(Object obj) {
                        // The list is reloaded from the first page so the redeemed code appears
                        // with its new status.
                        page = 1;
                        loadRedeemRecords();
                        org.greenrobot.eventbus.EventBus.getDefault().post(new EventMessage("refresh_user"));//刷新用户信息
                    }
                });

    }

    @Override
    public void onLoadMore(RefreshLayout loadArgs) {
        // The page is raised before the request, and onError lowers it again if the load fails.
        page++;
        loadRedeemRecords();
    }

    @Override
    public void onRefresh(RefreshLayout loadArgs) {
        page = 1;
        loadRedeemRecords();
    }

    @Override
    public void onItemClick(int position, View view) {
        Object item = adapter.getItem(position);
        if (item instanceof RedeemCodeModel) {
            RedeemCodeModel redeemCodeModel = (RedeemCodeModel) item;
            // A tap on the view with id R.id.T3 copies the code to the clipboard. A tap anywhere
            // else may select the row.
            if (view.getId() == R.id.T3) {
                ClipboardManager clipboard = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clip = ClipData.newPlainText(null, redeemCodeModel.getRedeemCode());
                clipboard.setPrimaryClip(clip);
                ToastUtil.show(this, "复制成功");
            } else {
                // Only status 0 codes can be selected. The holder labels status 1 as redeemed and
                // any other status as expired.
                if (redeemCodeModel.getStatus() == 0) {
                    binding.searchInput.setText(redeemCodeModel.getRedeemCode());
                    adapter.putExtra("position", position);
                    // Rebinding every row lets the previously selected row drop its marker and the
                    // newly selected one show it.
                    adapter.notifyDataSetChanged();
                }
            }
        }
    }
}
