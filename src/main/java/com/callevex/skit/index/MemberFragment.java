/*
 * Runs a membership and recharge screen: one grid switches between two option lists by tab, with a
 * horizontal author list, a grid of exchange products and an agreement line holding two tappable
 * links. Every load or pull-to-refresh runs a fixed chain of requests: recharge options, then
 * authors, then the first exchange page. Each earlier step moves on to the next step on both
 * success and error, so the last step always ends the loading state and the refresh indicator.
 * Buying runs through a login check, a pay-method request, a popup, order creation and finally an
 * order-state query. The agreement links get their URLs from the recharge response, so they ignore
 * taps until that request has succeeded.
 */
package com.callevex.skit.index;

import android.graphics.Color;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextPaint;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.callevex.common.app.BCApplication;
import com.callevex.common.base.BaseFragment;
import com.callevex.common.network.ApiService;
import com.callevex.common.network.BaseRecordModel;
import com.callevex.common.util.CommonUtils;
import com.callevex.common.util.ToastUtil;
import com.callevex.skit.R;
import com.callevex.skit.bean.AuthorDramaModel;
import com.callevex.skit.bean.ExchangeProductModel;
import com.callevex.skit.bean.OrderUrlModel;
import com.callevex.skit.bean.PayMethodModel;
import com.callevex.skit.bean.RechargeOptionModel;
import com.callevex.skit.dialog.PayMethodPopup;
import com.callevex.skit.login.LoginActivity;
import com.callevex.skit.main.BillWebActivity;
import com.callevex.skit.widget.CenterLayoutManager;

import app.adapter.AuthorCardAdapter;
import app.adapter.ExchangeProductAdapter;
import app.adapter.RechargeOptionAdapter;
import app.adapter.VipOptionAdapter;
import app.ui.binding.FragmentProfileBinding;
import decoration.GridSpacingDecoration;
import org.greenrobot.eventbus.EventBus;
import com.trello.rxlifecycle2.android.FragmentEvent;
import com.scwang.smart.refresh.layout.listener.OnRefreshListener;
import event.EventMessage;
import app.network.BaseObserver;
import app.network.LoadingObserver;
import com.lxj.xpopup.XPopup;
import com.chad.library.adapter4.BaseQuickAdapter;
import com.scwang.smart.refresh.layout.api.RefreshLayout;
import user.UserManager;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Acts as its own refresh listener, so pulling refreshLayout restarts the whole request chain;
 * load-more is turned off in initView, so no paging gesture exists.
 */
public class MemberFragment extends BaseFragment<FragmentProfileBinding> implements OnRefreshListener {

    /**
     * All four adapters are created in initView; the load and click code dereferences them, so
     * initView must have run before any request result arrives.
     */
    public RechargeOptionAdapter beanAdapter;
    public VipOptionAdapter vipAdapter;
    public AuthorCardAdapter authorAdapter;
    public ExchangeProductAdapter exchangeAdapter;

    /**
     * 0 means the VIP tab and 1 the bean tab; refreshTabUi reads it to pick the background,
     * colors, labels and the adapter the shared grid shows.
     */
    public int selectedTab = 0;
    /**
     * Set to 1 before every exchange request and never advanced here, so each load fetches only
     * the first page of 12 products.
     */
    public int page = 1;
    /**
     * Both URLs stay null until recharge options load; the agreement spans check for empty and
     * ignore taps until then.
     */
    public String vipUrl;
    public String privacyUrl;

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        // A pull restarts from the first step so all three sections refresh together.
        loadRechargeOptions();
    }

    public final void loadRechargeOptions() {
        // Loading starts here but is hidden only in loadExchangeProducts, at the end of the chain.
        showLoading(false, false);
        ApiService.createIndexService()
                .getRechargeOption()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // After a failure the chain still continues, so the later sections load
                        // and the refresh indicator is eventually finished.
                        loadComingSoon();
                    }

                    @Override
                    public void onNext(Object model) {
                        Gson gson = new Gson();
                        // The service emits an untyped object, so it is written back to JSON and
                        // parsed into the typed model.
                        RechargeOptionModel data = gson.fromJson(gson.toJson(model), RechargeOptionModel.class);
                        vipUrl = data.getVipUrl();
                        privacyUrl = data.getPrivacyUrl();
                        // Both lists are filled whichever tab is showing, so switching tabs later
                        // needs no new request.
                        beanAdapter.submitList(data.getBeanList());
                        vipAdapter.submitList(data.getVipList());
                        loadComingSoon();
                    }
                });
    }

    @Override
    public void loadData() {
        loadRechargeOptions();
    }

    public final void loadComingSoon() {
        String appVersion = CommonUtils.getVersionName(BCApplication.getInstance());
        // Only when the version name equals "1.0.2" exactly is the author section hidden and its
        // request skipped; every other version name requests authors.
        if (appVersion.equals("1.0.2")) {
            binding.authorTitleText.setVisibility(View.GONE);
            binding.authorList.setVisibility(View.GONE);
            binding.authorEmptyIcon.setVisibility(View.GONE);
            page = 1;
            loadExchangeProducts();
        } else {
            Map<String, Object> params = new HashMap<>();
            // The author request always asks for page 1 with 12 items and does not use the page
            // field.
            params.put("page", 1);
            params.put("size", 12);

            ApiService.createIndexService()
                    .getComingSoon(params)
                    .compose(bindUntilEvent(FragmentEvent.DESTROY))
                    .compose(applySchedulers())
                    .compose(withLoading(false))
                    .subscribe(new BaseObserver(this) {
                        @Override
                        public void onError(Throwable t) {
                            super.onError(t);
                            // The empty icon reflects what the adapter already holds, so after a
                            // failed refresh any earlier authors stay visible and the icon stays
                            // hidden.
                            if (CommonUtils.isEmpty(authorAdapter.getItems())) {
                                binding.authorEmptyIcon.setVisibility(View.VISIBLE);
                            } else {
                                binding.authorEmptyIcon.setVisibility(View.GONE);
                            }
                            page = 1;
                            loadExchangeProducts();
                        }

                        @Override
                        public void onNext(Object model) {
                            Gson gson = new Gson();
                            // The response is a record wrapper; only its records list is turned
                            // back into JSON and then parsed through a TypeToken, because a plain
                            // class literal cannot carry the List element type.
                            String json = gson.toJson(gson.fromJson(gson.toJson(model), BaseRecordModel.class).getRecords());
                            List<AuthorDramaModel> items = gson.fromJson(json, new TypeToken<List<AuthorDramaModel>>() {
                            }.getType());
                            authorAdapter.submitList(items);
                            if (CommonUtils.isEmpty(authorAdapter.getItems())) {
                                binding.authorEmptyIcon.setVisibility(View.VISIBLE);
                            } else {
                                binding.authorEmptyIcon.setVisibility(View.GONE);
                            }
                            page = 1;
                            loadExchangeProducts();
                        }
                    });
        }
    }

    /**
     * Final step of the load chain, reached from both branches of loadComingSoon.
     */
    public final void loadExchangeProducts() {
        Map<String, Object> params = new HashMap<>();
        params.put("page", page);
        params.put("size", 12);

        ApiService.createIndexService()
                .getExchangeProduct(params)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new BaseObserver(this) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                        // Loading and the refresh indicator are closed on both outcomes, which is
                        // why the earlier steps must always reach this method.
                        MemberFragment.this.hideLoading();
                        binding.refreshLayout.finishRefresh();
                        if (CommonUtils.isEmpty(exchangeAdapter.getItems())) {
                            binding.exchangeEmptyIcon.setVisibility(View.VISIBLE);
                        } else {
                            binding.exchangeEmptyIcon.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onNext(Object model) {
                        MemberFragment.this.hideLoading();
                        binding.refreshLayout.finishRefresh();
                        Gson gson = new Gson();
                        String json = gson.toJson(gson.fromJson(gson.toJson(model), BaseRecordModel.class).getRecords());
                        List<ExchangeProductModel> list = gson.fromJson(json, new TypeToken<List<ExchangeProductModel>>() {
                        }.getType());
                        // submitList replaces the shown products instead of appending, which fits
                        // the single fixed page.
                        exchangeAdapter.submitList(list);
                        if (CommonUtils.isEmpty(exchangeAdapter.getItems())) {
                            binding.exchangeEmptyIcon.setVisibility(View.VISIBLE);
                        } else {
                            binding.exchangeEmptyIcon.setVisibility(View.GONE);
                        }
                    }
                });
    }

    @Override
    public FragmentProfileBinding createBinding(LayoutInflater inflater, ViewGroup container) {
        return FragmentProfileBinding.inflate(inflater, container, false);
    }

    @Override
    public void initView() {
        bindClickListeners();
        // Refresh gestures route back into onRefresh on this fragment.
        binding.refreshLayout.setOnRefreshListener(this);
        binding.refreshLayout.setEnableLoadMore(false);
        // This runs before the adapters exist, so it sets a null adapter on the grid; vipAdapter
        // is attached a few lines below to match tab 0.
        refreshTabUi();
        String agreementText = "注意：开通会员即表示同意 会员协议 隐私协议";
        // With this text, indexOf gives 13 for the first link label and 18 for the second, so the
        // spans cover 13 to 17 and 18 to 22; the earlier occurrence of the first two characters
        // does not match because the whole label is searched.
        SpannableString spannableText = buildAgreementText(
                agreementText,
                "会员协议",
                "隐私协议"
        );
        binding.agreementText.setText(spannableText);
        // Without LinkMovementMethod the TextView would not deliver taps to the ClickableSpans.
        binding.agreementText.setMovementMethod(LinkMovementMethod.getInstance());
        GridLayoutManager gridLayoutManager = new GridLayoutManager(getContext(), 3);
        binding.rechargeOptionList.setLayoutManager(gridLayoutManager);
        binding.rechargeOptionList.addItemDecoration(new GridSpacingDecoration(getContext(), 10, R.color.transparent));
        vipAdapter = new VipOptionAdapter();
        beanAdapter = new RechargeOptionAdapter();
        binding.rechargeOptionList.setAdapter(vipAdapter);
        // An item click only moves the selection; the buy button reads it later through the
        // adapter.
        vipAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                vipAdapter.setSelectedPosition(position);
            }
        });
        beanAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                beanAdapter.setSelectedPosition(position);
            }
        });
        LinearLayoutManager horizontalLayoutManager = new CenterLayoutManager(getContext());
        horizontalLayoutManager.setOrientation(LinearLayoutManager.HORIZONTAL);
        binding.authorList.setLayoutManager(horizontalLayoutManager);
        authorAdapter = new AuthorCardAdapter();
        binding.authorList.setAdapter(authorAdapter);
        binding.authorList.addItemDecoration(new GridSpacingDecoration(getContext(), 7, R.color.transparent));
        authorAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onClick(BaseQuickAdapter adapter, View view, int position) {
                // Passes the author's id, avatar and name so the next screen can show the header
                // without reloading it.
                AuthorDramaModel data = (AuthorDramaModel) adapter.getItem(position);
                Bundle bundle = new Bundle();
                bundle.putLong("accountId", data.getAccountId());
                bundle.putString("avatar", data.getAvatar());
                bundle.putString("accountName", data.getAccountName());
                openActivity(AuthorActivity.class, bundle);
            }
        });
        // Exchange products have no click handling here; this grid only displays them.
        binding.exchangeList.setLayoutManager(new GridLayoutManager(getContext(), 2));
        exchangeAdapter = new ExchangeProductAdapter();
        binding.exchangeList.setAdapter(exchangeAdapter);
    }

    /**
     * Every label and color swaps on selectedTab alone, so this method is safe to call repeatedly
     * and is the single place the tab appearance is set.
     */
    public final void refreshTabUi() {
        binding.tabPanel.setBackgroundResource(selectedTab == 0 ? R.mipmap.bg_member_vip : R.mipmap.bg_member_coin);
        binding.vipTabTitle.setTextColor(Color.parseColor(selectedTab == 0 ? "#4C3E1C" : "#060607"));
        binding.vipTabSubtitle.setTextColor(Color.parseColor(selectedTab == 0 ? "#4C3E1C" : "#060607"));

        binding.beanTabTitle.setTextColor(Color.parseColor(selectedTab == 0 ? "#060607" : "#4C3E1C"));
        binding.beanTabSubtitle.setTextColor(Color.parseColor(selectedTab == 0 ? "#060607" : "#4C3E1C"));

        binding.packageTitleText.setText(selectedTab == 0 ? "超值订阅包" : "金币套餐");
        binding.firstPerkText.setText(selectedTab == 0 ? "广告特权" : "积分奖励");
        binding.secondPerkText.setText(selectedTab == 0 ? "无限片源" : "优质片源");

        binding.thirdPerkText.setText(selectedTab == 0 ? "积分权益" : "好物兑换");
        binding.buyButton.setText(selectedTab == 0 ? "立即开通会员" : "立即购买金豆");

        // One RecyclerView serves both tabs by swapping adapters instead of keeping two lists.
        binding.rechargeOptionList.setAdapter(selectedTab == 0 ? vipAdapter : beanAdapter);
    }

    public final void bindClickListeners() {
        binding.vipTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Skipping when the tab is already selected avoids rebuilding the UI and resetting
                // the grid's adapter needlessly.
                if (selectedTab != 0) {
                    selectedTab = 0;
                    refreshTabUi();
                }
            }
        });
        binding.beanTab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selectedTab != 1) {
                    selectedTab = 1;
                    refreshTabUi();
                }
            }
        });
        binding.buyButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Logged-out users are sent to login and no option is read or ordered.
                if (UserManager.getInstance().isLogin()) {
                    RechargeOptionModel data = null;
                    if (selectedTab == 0) {
                        data = vipAdapter.getSelectedModel();
                    } else {
                        data = beanAdapter.getSelectedItem();
                    }

                    // A null result means nothing is selected on the current tab, and the tap does
                    // nothing.
                    if (data != null) {
                        openPayMethodPopup(data);
                    }
                } else {
                    openActivity(LoginActivity.class);
                }
            }
        });
        binding.fourthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
        binding.signInEntry.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openActivity(SignActivity.class);
            }
        });
        binding.sixthLinearLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });
    }

    /**
     * Both labels must occur in fullText; if one is missing, indexOf returns -1 and setSpan throws
     * for a negative start.
     */
    public SpannableString buildAgreementText(String fullText, String vipText, String privacyText) {
        int vipIndex = fullText.indexOf(vipText);
        int privacyIndex = fullText.indexOf(privacyText);
        SpannableString spannableString = new SpannableString(fullText);
        // The span flags only control growth on insertion, and a SpannableString's text cannot
        // change, so they have no visible effect here.
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), vipIndex, vipIndex + vipText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new ForegroundColorSpan(Color.parseColor("#FF8000")), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), vipIndex, vipIndex + vipText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), vipIndex, vipIndex + vipText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableString.setSpan(new AbsoluteSizeSpan(12, true), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(new UnderlineSpan(), privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ClickableSpan vipSpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                // Clearing the highlight color stops the tapped link from staying tinted after the
                // press.
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(CommonUtils.getColor(getContext(), R.color.transparent));
                }
                // An empty or null URL means recharge options have not loaded, so the tap is
                // ignored.
                if (!TextUtils.isEmpty(vipUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", vipUrl);
                    bundle.putString("title", vipText);
                    openActivity(BillWebActivity.class, bundle);
                }
            }

            // This empty override replaces ClickableSpan's default, which would set the link color
            // and underline; the orange color span and the separate UnderlineSpan decide the look
            // instead.
            @Override
            public void updateDrawState(TextPaint ds) {

            }
        };

        ClickableSpan privacySpan = new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (widget instanceof TextView) {
                    ((TextView) widget).setHighlightColor(CommonUtils.getColor(getContext(), R.color.transparent));
                }
                // Same guard as the first link, using the privacy URL from the recharge response.
                if (!TextUtils.isEmpty(privacyUrl)) {
                    Bundle bundle = new Bundle();
                    bundle.putString("url", privacyUrl);
                    bundle.putString("title", privacyText);
                    openActivity(BillWebActivity.class, bundle);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
            }
        };
        // Click spans use the same ranges as the styling spans, so the tappable area matches the
        // colored text.
        spannableString.setSpan(vipSpan, vipIndex, vipIndex + vipText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        spannableString.setSpan(privacySpan, privacyIndex, privacyIndex + privacyText.length(), Spannable.SPAN_EXCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * The popup cannot be closed by tapping outside it and is kept after dismissal rather than
     * destroyed; it receives the option and the list of allowed pay kinds.
     */
    public final void showPayMethodPopup(PayMethodModel data, RechargeOptionModel option) {
        new XPopup.Builder(getContext())
                .dismissOnTouchOutside(Boolean.FALSE)
                .navigationBarColor(CommonUtils.getColor(getContext(), R.color.navigation_bar))
                .enableDrag(true)
                .moveUpToKeyboard(false)
                .hasShadowBg(true)
                .isDestroyOnDismiss(false)
                .asCustom(new PayMethodPopup(getContext(), option, data.getKindList())
                        .setListener(new PayMethodPopup.PayListener() {
                            @Override
                            public void onConfirm(PayMethodPopup popup, int kind) {
                                // The chosen kind and the option's configId are all the order
                                // request needs.
                                submitOrder(popup, kind, option.getConfigId());
                            }

                            @Override
                            public void onPaid(String payOrderNo) {
                                // Reported by the popup with an order number, which then starts
                                // the state check.
                                checkPayOrderState(payOrderNo);
                            }
                        }))
                .show();
    }


    /**
     * Pay methods are fetched fresh on every buy tap, then the popup opens only on success; on
     * error no popup appears.
     */
    public final void openPayMethodPopup(RechargeOptionModel option) {
        ApiService.createIndexService()
                .getPayMethod()
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(getContext(), false, false) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object model) {
                        Gson gson = new Gson();
                        PayMethodModel data = gson.fromJson(gson.toJson(model), PayMethodModel.class);
                        showPayMethodPopup(data, option);
                    }
                });
    }

    /**
     * Creates an order and branches on balancePay: 0 means an external payment page is opened, any
     * other value means the order was settled directly.
     */
    public final void submitOrder(PayMethodPopup popup, int kind, long configId) {
        Map<String, Object> map = new HashMap<>();
        map.put("configId", configId);
        map.put("kind", kind);

        ApiService.createIndexService()
                .createOrder(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(kind == 1))
                .subscribe(new LoadingObserver(getContext()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object model) {
                        Gson gson = new Gson();
                        OrderUrlModel orderUrlModel = gson.fromJson(gson.toJson(model), OrderUrlModel.class);
                        if (orderUrlModel.getBalancePay() == 0) {
                            // A zero balancePay with an empty URL does nothing, leaving the popup
                            // open with no page.
                            if (!TextUtils.isEmpty(orderUrlModel.getUrl())) {
                                Bundle bundle = new Bundle();
                                bundle.putString("url", orderUrlModel.getUrl());
                                MemberFragment.this.openActivity(BillWebActivity.class, bundle);
                                // The popup stays open after the payment page opens; only the
                                // non-zero branch dismisses it.
                                popup.setPayState(orderUrlModel.getPayOrderNo());
                            }
                        } else {
                            // Other screens listening on the default EventBus can refresh user
                            // data after a direct settlement.
                            EventBus.getDefault().post(new EventMessage("refresh_user"));
                            popup.dismiss();
                        }
                    }
                });
    }

    /**
     * Queries the order once; it does not poll or retry.
     */
    public final void checkPayOrderState(String payOrderNo) {
        Map<String, Object> map = new HashMap<>();
        map.put("payOrderNo", payOrderNo);

        ApiService.createIndexService()
                .getPayOrderState(map)
                .compose(bindUntilEvent(FragmentEvent.DESTROY))
                .compose(applySchedulers())
                .compose(withLoading(false))
                .subscribe(new LoadingObserver(getContext()) {
                    @Override
                    public void onError(Throwable t) {
                        super.onError(t);
                    }

                    @Override
                    public void onNext(Object model) {
                        Gson gson = new Gson();
                        OrderUrlModel orderStateModel = gson.fromJson(gson.toJson(model), OrderUrlModel.class);
                        // Only state 2 counts as paid and triggers the user refresh event; any
                        // other value shows the cancel toast.
                        if (orderStateModel.getState() == 2) {
                            ToastUtil.show(MemberFragment.this.getContext(), "支付成功");
                            EventBus.getDefault().post(new EventMessage("refresh_user"));
                        } else {
                            ToastUtil.show(MemberFragment.this.getContext(), "支付取消");
                        }
                    }
                });
    }
}
